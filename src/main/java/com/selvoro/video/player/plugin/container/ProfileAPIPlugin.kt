/*
 * Reports watch progress for a non-live video to a profile endpoint as a JSON POST. A source load
 * on the container resets per-source state and rebinds listener objects to the current playback's
 * metadata, play, pause, complete and stop events. While playing, a periodic timer runs at
 * notifyInterval. Resuming after a long enough pause reports at once, and completion marks the
 * video fully watched and reports a final time. executeRequest sends nothing until videoInfo is
 * set, and nothing while the media is live.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import android.support.annotation.Keep
import com.selvoro.video.player.R

import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.http.HttpClient
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.util.buildToken

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

@Keep
class ProfileAPIPlugin(container: Container) : ContainerPlugin(container, name = name) {
  /**
   * Only logs the outcome; a failed request is not retried and changes no plugin state.
   */
  inner class ProfileRequestCallback: HttpClient.Callback() {
    override fun onResult(content: String) {
      PlayerLog.instance.debug(this@ProfileAPIPlugin.name, "Sent profile request: $content")
    }

    override fun onError(ex: Exception) {
      PlayerLog.instance.debug(this@ProfileAPIPlugin.name, "Couldn't send profile request with error: ${ex.message}")
    }
  }


  private val baseUrl: String
  /**
   * Milliseconds between periodic timer runs; also the pause length that onPlay must exceed before
   * it reports at once.
   */
  private val notifyInterval = 10000L
  /**
   * Replaced on each onPlay; cancelled on pause, stop, complete, source change and destroy.
   */
  private var notifyTimer: PeriodicTimeElapsedHandler? = null
  /**
   * Time from getCurrentLongTime at the last pause; Long.MIN_VALUE marks that no pause is pending.
   */
  private var lastPause = Long.MIN_VALUE
  var videoInfo: VideoInfo? = null
  /**
   * Sent as fully_watched; set by onComplete and cleared on every source change.
   */
  var fullyWatched = false
    private set

  init {
    baseUrl = applicationContext.getString(R.string.player_profile_url)

    listenTo(container, InternalEvent.DID_LOAD_SOURCE.value, ProfileAPISourceChangeListener(this))
  }

  /**
   * Binds only to the playback present at call time; with no playback, only the source listener is
   * added.
   */
  private fun bindEvents() {
    container.playback?.let {
      listenTo(it, PlayerEvent.DID_LOAD_MEDIA_METADATA.value, ProfileAPIVideoLoadedListener(this))
      listenTo(it, Event.PLAYING.value, ProfileAPIPlayListener(this))
      listenTo(it, Event.DID_PAUSE.value, ProfileAPIPauseListener(this))
      listenTo(it, Event.DID_COMPLETE.value, ProfileAPICompleteListener(this))
      listenTo(it, Event.DID_STOP.value, ProfileAPIStopListener(this))
    }
    // handleSourceChange calls stopListening before this method, so the source listener is
    // registered again here to keep seeing later source loads.
    listenTo(container, InternalEvent.DID_LOAD_SOURCE.value, ProfileAPISourceChangeReceiver(this))
  }

  /**
   * The first let maps live media to null, so the second let and the POST are skipped. For
   * example, videoId 42 at position 12.5 s before completion sends resource_id 42,
   * milliseconds_watched 12500 and fully_watched false.
   */
  internal fun executeRequest() {
    videoInfo?.let {
      if (isLive()) {
        null
      } else {
        it
      }
    }?.let { videoInfo ->
      val body = "{ " +
          "\"resource_id\": ${videoInfo.videoId}, " +
          "\"milliseconds_watched\": ${getPositionIntMilliseconds()}, " +
          "\"fully_watched\": $fullyWatched" +
          "}"
      HttpClient.asyncPost(baseUrl, container.buildToken(videoInfo), ProfileRequestCallback(), body, "application/json")
    }
  }

  private fun getCurrentLongTime(): Long {
    return ElapsedRealtimeFunction()
  }

  /**
   * Converts seconds to whole milliseconds, truncating: 3.2567 s gives 3256, and no playback gives
   * 0.
   */
  private fun getPositionIntMilliseconds(): Int {
    return (1000 * (container.playback?.position ?: 0.0)).toInt()
  }

  /**
   * Clears fullyWatched and stops the timer before rebinding, so the old source's periodic reports
   * do not carry over.
   */
  internal fun handleSourceChange() {
    fullyWatched = false
    notifyTimer?.cancel()
    stopListening()
    bindEvents()
  }

  /**
   * Cancels the timer before teardown so it does not outlive the plugin.
   */
  override fun destroy() {
    notifyTimer?.cancel()
    super.destroy()
  }

  private fun isLive(): Boolean {
    return container.playback?.mediaType == Playback.MediaType.LIVE
  }

  /**
   * fullyWatched is set before executeRequest so the final report carries true, and the timer is
   * cancelled so no periodic report follows.
   */
  internal fun onComplete() {
    fullyWatched = true
    notifyTimer?.cancel()
    executeRequest()
  }

  /**
   * Records the pause time for onPlay's catch-up check and stops the periodic timer.
   */
  internal fun onPause() {
    PlayerLog.instance.info(name, "onPause")
    lastPause = getCurrentLongTime()
    notifyTimer?.cancel()
  }

  /**
   * Skipped when the media is live or videoInfo is null. Otherwise any running timer is cancelled
   * and a new one started, so the interval restarts from this play.
   */
  internal fun onPlay() {
    videoInfo?.let {
      if (isLive()) {
        null
      } else {
        it
      }
    }?.let {
      PlayerLog.instance.debug(name, "onPlay")
      notifyTimer?.cancel()
      notifyTimer = PeriodicTimeElapsedHandler(notifyInterval, ProfileApiRequestAction(this))
      notifyTimer?.start()

      val now = getCurrentLongTime()

      // Resuming after a pause longer than the notify interval reports progress right away
      if (lastPause != Long.MIN_VALUE) {
        // With notifyInterval 10000, a pause at 50000 resumed at 65000 gives 15000 > 10000, so a
        // report is sent and the pause cleared. A 5000 ms pause sends nothing.
        if (now - lastPause > notifyInterval) {
          lastPause = Long.MIN_VALUE
          executeRequest()
        }
      }
    }
  }

  /**
   * Only stops the timer; no report is sent on stop.
   */
  internal fun onStop() {
    PlayerLog.instance.info(name, "onStop")
    notifyTimer?.cancel()
  }

  /**
   * Reads a parcelable under the "videoInfo" key; a null bundle or a missing entry leaves the
   * previous videoInfo in place.
   */
  internal fun onVideoLoaded(info: Bundle?) {
    PlayerLog.instance.debug(name, "onVideoLoaded")
    info?.getParcelable<VideoInfo>("videoInfo")?.let {
      videoInfo = it
    }
  }

  @Keep
  companion object {
    const val name = "profileAPIPlugin"

    val entry = PluginEntry.Container("profileAPIPlugin", ProfileAPIPluginFactory)
  }
}
