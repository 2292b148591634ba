/*
 * Maps each display capacity to the player type string it reports.
 */
package com.selvoro.video.player.util

import android.support.annotation.Keep

@Keep
enum class DisplayCapacity(val playerType: String) {
    HD("androidtv"),
    HDR_4K("androidtv_hdr"),
    SDR_4K("androidtv_sdr")
}
