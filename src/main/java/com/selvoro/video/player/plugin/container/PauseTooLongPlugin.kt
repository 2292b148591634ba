/*
 * Reloads a VOD video that resumes after staying paused longer than a threshold, starting it again
 * at the last reported position. The constructor resets the shared clock and pause timestamp, then
 * listens for playback changes on the container. Each playback change drops the previous playback
 * listeners and registers pause, will-play and position-update handlers on the new playback. On
 * will-play, the time since lastPause is compared with threshold. When it is exceeded, the
 * playback is stopped and discarded, and the same source is loaded with START_AT and the
 * serialized selected media options written into the container options.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import android.support.annotation.Keep
import com.selvoro.video.player.json.JsonAdapter
import com.selvoro.video.player.log.PlayerLog
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.MediaOption
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

@Keep
class PauseTooLongPlugin(container: Container,
                         private val jsonAdapter: JsonAdapter<java.util.ArrayList<MediaOption>>)
    : ContainerPlugin(container, name = name) {

    @Keep
    companion object {
        private const val ONE_SECOND_IN_MILLIS = 1000L

        /**
         * Shared by every instance through the companion object; getCurrentTime returns -1 while
         * this is null.
         */
        var clock: (() -> Long)? = null

        const val name = "pauseTooLongPlugin"

        val entry = PluginEntry.Container(
                name,
                PauseTooLongPluginFactory
        )

        /**
         * A value of -1 means no pause is recorded; it is shared by all instances, and every new
         * plugin's init resets it.
         */
        var lastPause: Long = -1
    }

    /**
     * Taken from the "time" value of position updates and truncated by toInt on reload, so 12.9
     * starts the video at 12.
     */
    private var lastUpdatedVideoPosition = 0.0

    /**
     * Milliseconds, compared against pauseDuration: 300000 is five minutes.
     */
    private var threshold = 300000L

    private val playbackListenerIds = mutableListOf<String>()

    init {
        initializeClock()
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, PauseTooLongPlaybackChangeHandler(this))
    }

    internal fun getCurrentTime(): Long {
        return clock?.invoke() ?: -1
    }

    internal fun handlePlaybackChange() {
        // Unbinding first keeps listeners from an old playback from piling up or firing after a
        // switch.
        this.stopPlaybackListeners()
        container.playback?.let { playback ->
            playbackListenerIds.addAll(listOf(
                    listenTo(playback, Event.DID_PAUSE.value, PauseTooLongSavePauseHandler(this)),
                    listenTo(playback, Event.WILL_PLAY.value, PauseTooLongWillPlayHandler(this)),
                    listenTo(playback, Event.DID_UPDATE_POSITION.value, PauseTooLongSaveHandler(this))
            ))
        }
    }

    internal fun handlerWillPlayEvent() {
        container.playback?.let { playback ->
            if (playback.mediaType == Playback.MediaType.VOD) {
                // Example: lastPause 1000 and now 400000 give 399000 ms, which logs "399s" and
                // exceeds 300000, so the video reloads.
                if (lastPause != -1L) {
                    val pauseDuration = getCurrentTime() - lastPause
                    PlayerLog.instance.info(name, "Seconds Paused: ${pauseDuration / ONE_SECOND_IN_MILLIS}s")
                    if (pauseDuration > threshold) {
                        // Reset before reloading so the next will-play on the new playback does
                        // not trigger another reload.
                        lastPause = -1
                        reloadVideo()
                    }
                }
            }
        }
    }

    private fun initializeClock() {
        clock = ElapsedRealtimeFunction
        lastPause = -1
    }

    private fun reloadVideo() {
        // Without a source nothing is reloaded, even though lastPause was already cleared.
        val source = container.options.source ?: return
        PlayerLog.instance.info(name, "Video paused for a long time. Will be reloaded.")

        val playback = container.playback
        val selectedMediaOptionList = playback?.selectedMediaOptionList

        // Serialized before the playback is stopped and nulled, because the playback reference is
        // gone after that.
        val selectedMediaOptionListJson = if (playback != null && selectedMediaOptionList != null) {
            jsonAdapter.toJson(selectedMediaOptionList)
        } else null

        container.playback?.stop()
        container.playback = null

        container.options[MeltariaOption.START_AT.value] = lastUpdatedVideoPosition.toInt()
        if (selectedMediaOptionListJson != null) {
            container.options[MeltariaOption.SELECTED_MEDIA_OPTIONS.value] = selectedMediaOptionListJson
        }

        container.load(source, this.container.options.mimeType)
    }

    internal fun saveVideoPosition(bundle: Bundle?) {
        bundle?.let {
            // A bundle lacking "time" sets the position to 0.0 rather than keeping the old value.
            lastUpdatedVideoPosition = it.getDouble("time", 0.0)
        }
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
    }

    override fun destroy() {
        // Playback listeners are tracked here, so they are removed before the base class tears
        // down.
        this.stopPlaybackListeners()
        super.destroy()
    }

}
