/*
 * Keeps per-source viewing statistics for the container's playback. Each source load creates a
 * fresh SessionStats and rebinds handlers for play, pause, seek, complete, will-stop and stalling,
 * which forward to it. SessionStats counts named actions and accumulates playing and stalling time
 * from uptimeMillis. The playing and stalling flags mark which interval is open.
 */
package com.selvoro.video.player.plugin.container

import android.os.SystemClock.uptimeMillis
import android.support.annotation.Keep

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

import java.util.UUID

@Keep
class SessionStatsPlugin(container: Container) : ContainerPlugin(container, name = name) {

  var sessionStats: SessionStats? = null

  init {
    listenTo(container, InternalEvent.DID_LOAD_SOURCE.value, SessionStatsSourceChangeCallback(this))
  }

  private fun bindEvents() {
    container.playback?.let {
      listenTo(it, Event.PLAYING.value, SessionStatsPlayHandler(this))
      listenTo(it, Event.DID_PAUSE.value, SessionStatsPauseHandler(this))
      listenTo(it, Event.DID_SEEK.value, SessionStatsSeekHandler(this))
      listenTo(it, Event.DID_COMPLETE.value, SessionStatsCompleteHandler(this))
      listenTo(it, Event.WILL_STOP.value, SessionStatsStopHandler(this))
      listenTo(it, Event.STALLING.value, SessionStatsStallHandler(this))
    }
  }

  internal fun handleSourceChange() {
    stopListening()
    // stopListening runs first, so the source listener is registered again here to catch the next
    // source load.
    listenTo(container, InternalEvent.DID_LOAD_SOURCE.value, SessionStatsSourceHandler(this))

    // With no playback, sessionStats keeps its previous value and no playback handlers are bound.
    container.playback?.let {
      sessionStats = SessionStats(playback = it)
      bindEvents()
    }
  }

  class SessionStats(private val playback: Playback) {
    val startTime = System.currentTimeMillis()
    /**
     * The JVM creates SingletonHolder on first access, so every SessionStats in the process shares
     * this id; sessionId is new for each instance.
     */
    val instanceId = SingletonHolder.uuid
    val sessionId = UUID.randomUUID().toString()
    private var playStartTime = 0L
    /**
     * Milliseconds from closed play intervals only; getPlayingTime adds the open interval while
     * playing.
     */
    private var playingTime = 0L
    private var stallStartTime = 0L
    private var stallingTime = 0L
    var eventCount = 0
      private set
    private val actionCounts = mutableMapOf<String, Int>()

    private var playing = false
    private var stalling = false

    /**
     * eventCount counts every recorded action of any name: play, pause, play gives eventCount 3
     * and a play count of 2.
     */
    private fun recordAction(action: String) {
      eventCount += 1
      actionCounts[action] = getActionCount(action) + 1
    }

    /**
     * The flag guard adds each interval only once, so repeat calls are harmless. A play started at
     * 1000 and stopped at 4000 adds 3000.
     */
    private fun stopPlayTimer() {
      if (playing) {
        playing = false
        playingTime += uptimeMillis() - playStartTime
      }
    }

    private fun stopStallTimer() {
      if (stalling) {
        stalling = false
        stallingTime += uptimeMillis() - stallStartTime
      }
    }

    fun getActionCount(action: String) = actionCounts[action] ?: 0

    fun onPause() {
      recordAction("pause")
      stopStallTimer()
      stopPlayTimer()
    }

    /**
     * The flag check keeps a repeated play from resetting playStartTime and losing the running
     * interval; any open stall is closed first.
     */
    fun onPlay() {
      recordAction("play")
      stopStallTimer()
      if (!playing) {
        playing = true
        playStartTime = uptimeMillis()
      }
    }

    fun onSeek() {
      recordAction("seek")
    }

    /**
     * Closes the running play interval so stalled time is not counted as playing; stalls are not
     * added to the action counts.
     */
    fun onStall() {
      stalling = true
      stallStartTime = uptimeMillis()
      stopPlayTimer()
    }

    /**
     * Serves both the complete and the will-stop events, recording "stop" and closing the play
     * interval.
     */
    fun onStop() {
      recordAction("stop")
      stopPlayTimer()
    }

    /**
     * Only VOD with a positive, non-NaN duration gives a value: position 30 of duration 120 gives
     * 25.0. Every other case gives 0.0.
     */
    fun getPercentWatched(): Double {
      var percentWatched = 0.0

      if (playback.mediaType == Playback.MediaType.VOD) {
        val duration = playback.duration
        if (duration != Double.NaN && !duration.isNaN() && duration > 0) {
          percentWatched = 100 * (playback.position / duration)
        }
      }

      return percentWatched
    }

    /**
     * Floors seconds to milliseconds: 2.0019 s gives 2001.
     */
    fun getPositionMilliseconds(): Int {
      return Math.floor(playback.position * 1000).toInt()
    }

    /**
     * Adds the open interval while playing, so the value grows between events without changing any
     * state.
     */
    fun getPlayingTime(): Long {
      if (playing) {
        return playingTime + uptimeMillis() - playStartTime
      }
      return playingTime
    }

    /**
     * Like getPlayingTime, includes the open stall interval while stalling.
     */
    fun getStallingTime(): Long {
      if (stalling) {
        return stallingTime + uptimeMillis() - stallStartTime
      }
      return stallingTime
    }

    private object SingletonHolder {
      val uuid = UUID.randomUUID().toString()
    }
  }

  @Keep
  companion object {
    const val name = "sessionStatsPlugin"

    val entry = PluginEntry.Container("sessionStatsPlugin", SessionStatsPluginFactory)
  }
}
