/*
 * Writes a debug log line for each lifecycle event of the container's current playback.
 * Construction subscribes to playback changes on the container, and each change runs
 * bindPlaybackEvents. bindPlaybackEvents removes the listeners it registered before, then
 * registers one handler object per event on the new playback, passing each the playback and this
 * plugin. The log method formats the line from the playback's name, its current state and the
 * event.
 */
package com.selvoro.video.player.plugin.container

import android.support.annotation.Keep
import com.selvoro.video.player.log.PlayerLog
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

@Keep
class PlaybackLogPlugin(container: Container) : ContainerPlugin(container, name = name) {

    @Keep
    companion object {
        const val name = "playbackLogPlugin"

        val entry: PluginEntry.Container = PluginEntry.Container(
                name,
                PlaybackLogPluginFactory
        )
    }

    /**
     * Only playback-level listener ids are kept, so rebinding leaves the container listener from
     * init in place.
     */
    private val playbackListenersId = mutableListOf<String>()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, PlaybackLogBindHandler(this))
    }

    internal fun bindPlaybackEvents() {
        // Clearing first means a playback switch neither duplicates handlers nor leaves them on
        // the previous playback.
        playbackListenersId.forEach { stopListening(it) }
        playbackListenersId.clear()

        val playback = container.playback
        // With no playback, nothing is registered and the id list stays empty until the next
        // change.
        if (playback != null) {
            playbackListenersId.add(listenTo(playback, Event.WILL_PLAY.value, PlaybackWillPlayLogger(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.PLAYING.value, PlaybackPlayingLogger(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.WILL_PAUSE.value, PlaybackWillPauseLogger(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.DID_PAUSE.value, PlaybackPauseLogAction(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.WILL_STOP.value, PlaybackWillStopLogAction(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.DID_STOP.value, PlaybackDidStopLogAction(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.WILL_SEEK.value, PlaybackWillSeekLogAction(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.DID_SEEK.value, PlaybackDidSeekLogAction(playback, this)))
            // A second handler on DID_SEEK, so both run for every seek completion.
            playbackListenersId.add(listenTo(playback, Event.DID_SEEK.value, PlaybackSeekCompletedLogAction(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.DID_COMPLETE.value, PlaybackCompleteLogger(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.STALLING.value, PlaybackStallLogger(playback, this)))
            // STALLING also has two handlers, and both run per stall event.
            playbackListenersId.add(listenTo(playback, Event.STALLING.value, PlaybackStallingLogger(playback, this)))
            playbackListenersId.add(listenTo(playback, Event.ERROR.value, PlaybackErrorLogger(playback, this)))
        }
    }

    internal fun log(playback: Playback, event: Event) {
        // The state is read when the event is logged, so it reflects the playback at that moment.
        PlayerLog.instance.debug(name, "${playback.name}:{ state: ${playback.state}, event: $event}")
    }

}
