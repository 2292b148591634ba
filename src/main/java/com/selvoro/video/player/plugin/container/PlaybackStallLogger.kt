/*
 * Logs Event.STALLING through the plugin for the Playback held since construction, on each
 * invocation, with the Bundle unused.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class PlaybackStallLogger(
        private val playback: Playback,
        private val plugin: PlaybackLogPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.log(playback, Event.STALLING)
    }
}
