/*
 * Clock function returning SystemClock.elapsedRealtime, milliseconds since boot including deep
 * sleep.
 */
package com.selvoro.video.player.plugin.container

import android.os.SystemClock

internal object ElapsedRealtimeFunction : () -> Long {
    override fun invoke() = SystemClock.elapsedRealtime()
}
