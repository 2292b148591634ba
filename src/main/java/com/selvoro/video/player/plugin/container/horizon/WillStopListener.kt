/*
 * Forwards a will-stop event to the plugin, which reports a stop action and resets its counters
 * and timers.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class WillStopListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onWillStop(event) }

    @Suppress("UNUSED_PARAMETER")
    fun onWillStop(event: Bundle?) {
        plugin.onStop()
    }
}
