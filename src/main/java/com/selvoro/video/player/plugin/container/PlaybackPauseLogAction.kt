/*
 * Event callback bound to one playback and one log plugin; each call logs Event.DID_PAUSE for that
 * playback and ignores the bundle.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class PlaybackPauseLogAction(private val playback: Playback, private val logPlugin: PlaybackLogPlugin) :
    (Bundle?) -> Unit {

    fun logDidPause(obj: Bundle?) {
        logPlugin.log(playback, Event.DID_PAUSE)
    }

    override fun invoke(obj: Bundle?) {
        logDidPause(obj)
    }
}
