/*
 * Each constant holds, in value, the string key for one piece of data carried by a player event.
 */
package com.selvoro.video.player.base

import android.support.annotation.Keep

@Keep
enum class PlayerEventData(val value: String) {
    AUTHORIZED_RESPONSE("auth_response"),
    CUEPOINTS_LOADED("cuepoints_loaded"),
    CUEPOINT_REACHED("cuepoint_reached"),
    SKIP_BUTTON_LABEL("skip_button_label")
}
