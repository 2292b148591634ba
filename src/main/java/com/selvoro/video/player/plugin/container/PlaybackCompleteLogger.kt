/*
 * Binds one Playback to the log plugin so that each invocation logs Event.DID_COMPLETE for that
 * playback, ignoring the Bundle.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class PlaybackCompleteLogger(
        private val playback: Playback,
        private val plugin: PlaybackLogPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.log(playback, Event.DID_COMPLETE)
    }
}
