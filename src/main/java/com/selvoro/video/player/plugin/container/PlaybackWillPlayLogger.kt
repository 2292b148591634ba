/*
 * Each invocation logs Event.WILL_PLAY via the plugin for the Playback captured at construction,
 * and the Bundle is ignored.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class PlaybackWillPlayLogger(
        private val playback: Playback,
        private val plugin: PlaybackLogPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.log(playback, Event.WILL_PLAY)
    }
}
