@file:JvmName("DeviceKt")

package com.selvoro.video.player.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * True when the UI mode is television.
 */
fun isRunningInAndroidTv(context: Context?): Boolean {
    val manager = context?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return manager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

/**
 * GA's length range of a video of the given duration in milliseconds, in whole minutes, e.g.
 * 90000 gives "1-5 min" and 3 hours "60+ min". No duration gives "".
 */
fun formatLengthRange(durationMillis: Int): String {
    if (durationMillis < 0) return ""
    val minutes = durationMillis / 60000
    val bounds = intArrayOf(1, 5, 10, 20, 30, 60)
    var lower = 0
    for (upper in bounds) {
        if (minutes < upper) return "$lower-$upper min"
        lower = upper
    }
    return "$lower+ min"
}
