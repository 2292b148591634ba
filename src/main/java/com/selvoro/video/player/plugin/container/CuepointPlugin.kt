/*
 * Fires a cuepoint-reached event on the container when playing media reaches the whole second of
 * each cuepoint. Each time the container swaps its playback, listeners move to the new one:
 * media-metadata loading resets state, loaded metadata supplies the cuepoints, and position
 * updates drive the checks. resetCuepoints clears all state, and destroy calls it.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import android.support.annotation.Keep
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerEventData
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

@Keep
class CuepointPlugin(container: Container) : ContainerPlugin(container, name = name) {

    /**
     * Null until metadata supplies a non-empty array. Indexes into it are the keys of
     * cuepointsTriggered.
     */
    private var cuepoints: Array<Cuepoint>? = null
    /**
     * Maps a cuepoint index to whether it already fired during its current second. A missing key
     * counts as not fired.
     */
    private var cuepointsTriggered: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * -1 means no position has been seen yet, so a first update at second 0 still counts as a new
     * second.
     */
    private var lastVideoPositionInSeconds: Int = -1
    private val playbackListenerIds: MutableList<String> = mutableListOf()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, CuepointBindHandler(this))
    }

    internal fun bindPlaybackEvents() {
        // Drops the listeners on the previous playback first, so old playbacks stop feeding this
        // plugin and handlers don't stack.
        stopPlaybackEvents()
        container.playback?.let {
            playbackListenerIds.add(listenTo(it, PlayerEvent.WILL_LOAD_MEDIA_METADATA.value, CuepointResetHandler(this@CuepointPlugin)))
            playbackListenerIds.add(listenTo(it, PlayerEvent.DID_LOAD_MEDIA_METADATA.value, CuepointLoadHandler(this@CuepointPlugin)))
            playbackListenerIds.add(listenTo(it, Event.DID_UPDATE_POSITION.value, CuepointPositionHandler(this@CuepointPlugin)))
        }
    }

    private fun checkCuepointTime(cuepointPosition : Int, cuepoint : Cuepoint, currentPositionInSeconds: Int) {
        // cuepoint time is given in milliseconds
        val cuepointTimeInSeconds = cuepoint.time/1000
        // Whole-second difference. For example, a time of 5500 ms gives 5, so the cuepoint fires
        // while the position reads 5 s.
        val currentPosition = currentPositionInSeconds - cuepointTimeInSeconds
        if (currentPosition == 0) {
            if (cuepointReachedNotTriggered(cuepointPosition)) {
                triggerCuepointReachedEvent(cuepoint)
                cuepointsTriggered[cuepointPosition] = true
            }
        } else {
            // Leaving the cuepoint's second re-arms it, so seeking back fires it again.
            cuepointsTriggered[cuepointPosition] = false
        }
    }

    private fun cuepointReachedNotTriggered(position: Int): Boolean = !(cuepointsTriggered[position] ?: false)

    internal fun cuepointsListNotEmpty() = !(cuepoints.isNullOrEmpty())

    internal fun handlePositionUpdate(bundle: Bundle?) {
        bundle?.apply {
            val newTime = getDouble("time", Double.NaN)

            if (!newTime.isNaN()) {
                // Truncates toward zero, so 5.9 s becomes 5, matching the truncated cuepoint
                // second.
                var currentPositionInSeconds = newTime.toInt()

                // Runs only while playing and only when the whole-second value changed. Repeated
                // updates within one second are skipped.
                if (playbackIsPlaying() && secondHasPassed(currentPositionInSeconds)) {
                    cuepoints?.forEachIndexed({ position, cuepoint ->
                        checkCuepointTime(position, cuepoint, currentPositionInSeconds)
                    })
                }

                // Updated even when paused, so resuming within the same second does not re-check.
                lastVideoPositionInSeconds = currentPositionInSeconds
            }
        }
    }

    internal fun loadCuepoints(bundle: Bundle?) {
        bundle?.run {
            val videoInfo = getParcelable<VideoInfo>("videoInfo")
            videoInfo?.cuepoints?.let {
                // An empty array keeps any earlier cuepoints and fires no loaded event.
                if (it.isNotEmpty()) {
                    cuepoints = it
                    Bundle().apply {
                        putParcelableArray(PlayerEventData.CUEPOINTS_LOADED.value, it)
                    }.also {
                        container.trigger(PlayerEvent.DID_LOAD_CUEPOINTS.value, it)
                    }
                }
            }
        }
    }

    private fun playbackIsPlaying(): Boolean = container.playback?.state == Playback.State.PLAYING

    internal fun resetCuepoints() {
        cuepoints = null
        cuepointsTriggered = mutableMapOf()
        lastVideoPositionInSeconds = -1
    }

    private fun secondHasPassed(currentPositionInSeconds: Int): Boolean = lastVideoPositionInSeconds - currentPositionInSeconds != 0

    private fun stopPlaybackEvents() {
        playbackListenerIds.forEach { listenerId -> stopListening(listenerId) }
        playbackListenerIds.clear()
    }

    private fun triggerCuepointReachedEvent(cuepoint: Cuepoint) {
        Bundle().apply {
            putParcelable(PlayerEventData.CUEPOINT_REACHED.value, cuepoint)
        }.also {
            container.trigger(PlayerEvent.DID_REACH_CUEPOINT.value, it)
        }
    }

    override fun destroy() {
        resetCuepoints()
        super.destroy()
    }

    @Keep
    companion object {
        const val name: String = "cuepointPlugin"
        val entry: PluginEntry.Container = PluginEntry.Container(name){
            CuepointPlugin(it)
        }
    }

}
