/*
 * Logs Event.ERROR for the Playback fixed at construction each time it is invoked, and the Bundle
 * argument is not passed to the plugin.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class PlaybackErrorLogger(
        private val playback: Playback,
        private val plugin: PlaybackLogPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.log(playback, Event.ERROR)
    }
}
