/*
 * Forwards a playing event to the plugin, which starts timers if needed and reports a play action.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class PlayingListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onPlaying(event) }

    @Suppress("UNUSED_PARAMETER")
    fun onPlaying(event: Bundle?) {
        plugin.onPlay()
    }
}
