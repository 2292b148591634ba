/*
 * Wraps andySystemClock as a singleton () -> Long, the clock type PlaybackTimer accepts.
 */
package com.selvoro.video.player.plugin.container.ga

import com.selvoro.video.player.andySystemClock

internal object AndySystemClockFunction : () -> Long {
    override fun invoke(): Long {
        return andySystemClock()
    }
}
