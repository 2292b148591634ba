/*
 * Tracks which program of a live transmission's schedule covers the playback position and
 * announces changes on the container. When the container switches playback, listeners on the old
 * playback are dropped and new ones are registered; loaded metadata resets all state and reads the
 * transmission id. handlePositionUpdate, throttled to once per sixty seconds of position, looks up
 * the current program and refetches the schedule when it is missing or near its end; handleSeek
 * only looks up the program. Schedules are requested for the DVR window plus thirty minutes,
 * rounded down to whole minutes.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Bundle
import android.support.annotation.Keep
import com.selvoro.video.player.base.CurrentProgramKey
import com.selvoro.video.player.base.PlayerInternalEvent
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import kotlin.ranges.LongRange

@Keep
class EPGPlugin internal constructor(container: Container, private val epgApi: EPGApi) :
    ContainerPlugin(container, name = name) {

    private val sixtySeconds = 60L
    private val thirtyMinutesInSeconds = 1800L
    internal var transmissionId: Int? = null
    private var currentLiveProgram: LiveProgram? = null
    internal var epg: EPGSchedule? = null
    /**
     * Position at which the last throttled update ran; starting at 0 lets the first position of 60
     * or more pass.
     */
    private var lastValidPositionTimestamp: Long = 0L
    /**
     * Ids from listenTo on the current playback, kept so they can be stopped when the playback
     * changes or the plugin is destroyed.
     */
    private val playbackListenerIds: MutableList<String> = mutableListOf()

    @Keep
    companion object {
        const val name = "epgPlugin"

        // Registration entry that uses EPGPluginFactory to build this plugin under the name above.
        val entry = PluginEntry.Container(name, EPGPluginFactory)
    }

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { handlePlaybackChange() }
    }

    private fun broadcastLiveProgramUpdatedEvent(currentLiveProgram: LiveProgram?) {
        // Stored before triggering so the next change check compares against the program just
        // announced.
        this.currentLiveProgram = currentLiveProgram
        val eventBundle = Bundle()
        eventBundle.putParcelable(CurrentProgramKey.CURRENT_LIVE_PROGRAM.value, currentLiveProgram)
        container.trigger(PlayerInternalEvent.DID_CHANGE_CURRENT_PROGRAM.value, eventBundle)
    }

    /**
     * Requests a new schedule when none is held or it holds no programs, or when the current time
     * is within windowSeconds of the last program's end. Example: last end 10000, window 300: a
     * time of 9700 requests, 9699 does not. With a schedule but no current time, nothing is
     * requested.
     */
    private fun ensureEPGConsistency() {
        epg?.apply {
            val currentTime = container.playback?.currentTime ?: return
            if (lastProgram?.let { it.endTime - windowSeconds > currentTime } == true) {
                return
            }
        }

        requestEPG()
    }

    private fun ensureLiveProgramChangedBeforeBroadcast(program: LiveProgram) {
        // Compared with equals, so an equal program from a newer schedule is not announced again.
        if (program != currentLiveProgram) {
            broadcastLiveProgramUpdatedEvent(program)
        }
    }

    private fun getDvrWindowEndTime(): Long? {
        // A NaN duration makes the window end unknown, which in turn blocks any schedule request.
        val duration = container.playback?.duration
            ?.takeUnless { it.isNaN() }
            ?: return null
        val startTime = getDvrWindowStartTime() ?: return null

        // Fractional seconds of the duration are dropped by toLong, for example start 1000 with
        // duration 3600.7 gives 4600.
        return startTime + duration.toLong()
    }

    private fun getDvrWindowStartTime(): Long? {
        return container.playback?.currentDate
    }

    internal fun handlePlaybackChange() {
        // Listeners must go before new ones are added, or events from the previous playback would
        // keep reaching this plugin.
        stopPlaybackEvents()
        container.playback?.let { playback ->
            playbackListenerIds.addAll(
                playbackEventList(playback)
            )
        }
    }

    internal fun handlePositionUpdate() {
        container.playback?.let { playback ->
            playback.currentTime?.let { position ->
                if (position - lastValidPositionTimestamp >= sixtySeconds) {
                    lastValidPositionTimestamp = position
                    updateCurrentLiveProgramFromTimestamp(position)
                    // Runs after the program lookup, so the lookup uses the schedule held before
                    // any refetch.
                    ensureEPGConsistency()
                }
            }
        }
    }

    /**
     * Not throttled and leaves lastValidPositionTimestamp unchanged, so a seek never triggers a
     * schedule request here.
     */
    internal fun handleSeek() {
        container.playback?.let { playback ->
            playback.currentTime?.let { position ->
                updateCurrentLiveProgramFromTimestamp(position)
            }
        }
    }

    internal fun handleVideoInfoFromBundle(bundle: Bundle) {
        // A bundle without "videoInfo" leaves transmissionId as it was, which is null right after
        // nullifyState.
        bundle.getParcelable<VideoInfo>("videoInfo")?.let {
            transmissionId = it.transmissionId
        }
    }

    internal fun nullifyState() {
        transmissionId = null
        epg = null
        currentLiveProgram = null
        lastValidPositionTimestamp = 0L
    }

    private fun playbackEventList(playback: Playback) = listOf(
        listenTo(playback, PlayerInternalEvent.DID_LOAD_MEDIA_METADATA.value) { obj: Bundle? ->
            obj?.apply {
                // State is cleared before reading the new id, so a schedule or program from the
                // previous media never carries over.
                nullifyState()
                handleVideoInfoFromBundle(this)
            }
        },
        listenTo(playback, Event.WILL_PLAY.value, LiveEpgRequestHandler(this)),
        listenTo(playback, Event.DID_UPDATE_POSITION.value, LivePositionUpdateHandler(this)),
        listenTo(playback, Event.DID_SEEK.value, LiveSeekHandler(this)))

    /**
     * Rounds down to the minute for non-negative values, for example 1000 becomes 960.
     */
    private fun removeSecondsFromTimestamp(timestamp: Long) = timestamp - (timestamp % 60)

    internal fun requestEPG() {
        transmissionId?.let { transmissionId ->
            val start = getDvrWindowStartTime()?.let(::removeSecondsFromTimestamp)
            val end = getDvrWindowEndTime()?.let { removeSecondsFromTimestamp(it + thirtyMinutesInSeconds) }

            // With no transmission id, window start or window end, no request is made and no
            // callback runs.
            if (start != null && end != null) {
                epgApi.requestPrograms(
                    transmissionId,
                    start..end,
                    EpgAssignAction(transmissionId, this)
                )
            }
        }
    }

    private fun stopPlaybackEvents() {
        playbackListenerIds.forEach(::stopListening)
        playbackListenerIds.clear()
    }

    private fun takeOneMinutePassedSinceLastPositionUpdate(block: (Long) -> Unit) {
        container.playback?.currentTime?.takeIf { currentPositionTimestamp ->
            currentPositionTimestamp - lastValidPositionTimestamp >= sixtySeconds
        }?.also {
            lastValidPositionTimestamp = it
            block(it)
        }
    }

    private fun takeTimeWindowExist(block: (LongRange) -> Unit) {
        val windowStart = getDvrWindowStartTime()
            ?.let(::removeSecondsFromTimestamp)
        val windowEnd = getDvrWindowEndTime()
            ?.let { time ->
                removeSecondsFromTimestamp(time + thirtyMinutesInSeconds)
            }

        if (windowStart != null && windowEnd != null) {
            block(windowStart..windowEnd)
        }
    }

    private fun takeVideoTypeIsLive(block: () -> Unit) {
        container.playback?.also {
            if (it.mediaType == Playback.MediaType.LIVE) {
                block()
            }
        }
    }

    private fun updateCurrentLiveProgramFromTimestamp(currentPositionTimestamp: Long) {
        // With no schedule or no program covering the timestamp, null is announced every time,
        // without the change check.
        epg?.apply {
            findProgramAt(currentPositionTimestamp)?.also {
                ensureLiveProgramChangedBeforeBroadcast(it)
                return
            }
        }

        broadcastLiveProgramUpdatedEvent(null)
    }

    override fun destroy() {
        // State is cleared and playback listeners are stopped before the base class tears down.
        nullifyState()
        stopPlaybackEvents()
        super.destroy()
    }
}
