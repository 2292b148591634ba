/*
 * Event callback bound to one playback and one log plugin; each call logs Event.DID_SEEK, the same
 * event PlaybackDidSeekLogAction logs, and ignores the bundle.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class PlaybackSeekCompletedLogAction(private val playback: Playback, private val logPlugin: PlaybackLogPlugin) :
    (Bundle?) -> Unit {

    fun logSeekCompleted(obj: Bundle?) {
        logPlugin.log(playback, Event.DID_SEEK)
    }

    override fun invoke(obj: Bundle?) {
        logSeekCompleted(obj)
    }
}
