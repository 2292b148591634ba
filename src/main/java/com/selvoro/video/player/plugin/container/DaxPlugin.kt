/*
 * Listens on the container for playback changes and keeps listeners on the current playback's ad
 * and content events. Each of those events ends in one debug log line, tagged with the plugin
 * name, holding the event word and the container's DAX_EXTRAS option.
 */
package com.selvoro.video.player.plugin.container

import android.support.annotation.Keep
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.log.PlayerLog
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

/**
 * Stand-in for the DAX audience-measurement plugin, whose SDK is not part of the project: it follows
 * each playback's ad and content events and logs them with the DAX_EXTRAS option, measuring nothing.
 */
@Keep
class DaxPlugin(container: Container) : ContainerPlugin(container, name = name) {

    /**
     * Ids returned by listenTo for the current playback's listeners, so a rebind can stop exactly
     * these.
     */
    private val playbackListenersId = mutableListOf<String>()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, DaxMetadataLoadedHandler(this))
    }

    internal fun bindMetadataUpdateEvents(container: Container) {
        // Stopping the old ids before clearing keeps a replaced playback from still reporting, and
        // stops events from being reported twice.
        playbackListenersId.forEach { stopListening(it) }
        playbackListenersId.clear()
        // With no playback the list stays empty and nothing is reported until the next bind.
        container.playback?.let {
            playbackListenersId.add(listenTo(it, PlayerEvent.WILL_PLAY_AD.value, DaxOnPlayAdCallback(this)))
            playbackListenersId.add(listenTo(it, PlayerEvent.DID_COMPLETE_AD.value, DaxOnAdCompleteCallback(this)))
            playbackListenersId.add(listenTo(it, Event.DID_COMPLETE.value, DaxOnCompleteCallback(this)))
        }
    }

    internal fun onPlayAd() = report("playAd")

    internal fun onAdComplete() = report("adComplete")

    internal fun onComplete() = report("complete")

    private fun report(event: String) {
        // For example, onComplete logs "complete" followed by a space and the DAX_EXTRAS option
        // value.
        PlayerLog.instance.debug(name, "$event ${container.options[PlayerOption.DAX_EXTRAS.value]}")
    }

    @Keep
    companion object {
        const val name = "daxPlugin"
        /**
         * Registers the plugin under "daxPlugin", building one instance per container.
         */
        val entry = PluginEntry.Container(name) { container -> DaxPlugin(container) }
    }
}
