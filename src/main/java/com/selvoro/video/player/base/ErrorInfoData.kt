/*
 * Each constant holds the string key used for one piece of error data.
 */
package com.selvoro.video.player.base

import android.support.annotation.Keep

@Keep
enum class ErrorInfoData (val value: String) {
    SERVICE_ID("service_id"),
    AUTHORIZED_RESPONSE("auth_response"),
    TIMESTAMP_MESSAGE("message")
}
