/*
 * Event callback bound to one playback and one log plugin; each call logs Event.WILL_STOP for that
 * playback and ignores the bundle.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class PlaybackWillStopLogAction(private val playback: Playback, private val logPlugin: PlaybackLogPlugin) :
    (Bundle?) -> Unit {

    fun logWillStop(obj: Bundle?) {
        logPlugin.log(playback, Event.WILL_STOP)
    }

    override fun invoke(obj: Bundle?) {
        logWillStop(obj)
    }
}
