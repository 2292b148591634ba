/*
 * Container plugin that drives a YouboraLib from player events, acting only for video-id and DRM
 * sources. On WILL_LOAD_SOURCE it clears stale video info and, while the container has no
 * playback, creates and initialises a new YouboraLib. When the playback changes and one exists, it
 * calls stopListening and rebinds listeners for metadata, errors, readiness, ads and option
 * updates. Video info from the media metadata must be loaded before onReady, because only then
 * does setupYoubora attach the lib to the ExoPlayer playback.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle
import android.support.annotation.Keep
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.plugin.container.DFPPlugin
import com.selvoro.video.player.plugin.container.SessionStatsPlugin
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

@Keep
class YouboraPlugin(container: Container) : ContainerPlugin(container, name = YouboraPlugin.name) {

    @Keep
    companion object {
        const val name = "youboraPlugin"

        val entry = PluginEntry.Container(YouboraPlugin.name) { container -> YouboraPlugin(container) }
    }

    /**
     * Looked up on each access, so it reflects the SessionStatsPlugin the container holds at that
     * moment, or null if there is none.
     */
    private val session: SessionStatsPlugin.SessionStats?
        get() {
            val sessionStatsPlugin =
                container.plugins.filterIsInstance(SessionStatsPlugin::class.java).firstOrNull()
            return sessionStatsPlugin?.sessionStats
        }

    /**
     * Set only by loadVideoInfo; cleared on each new source unless the source is a video id.
     */
    private var videoInfo: VideoInfo? = null
    /**
     * Replaced by a fresh instance on each initYouboraLib that runs; while null, every lib call
     * here is skipped.
     */
    internal var youboraLib: YouboraLib? = null

    init {
        // Only these two container listeners exist until a playback change with a playback
        // triggers bindEvents.
        bindContainerEvents(container)
    }

    private fun bindContainerEvents(container: Container) {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, MetadataUpdateListener(this, container))
        listenTo(container, InternalEvent.WILL_LOAD_SOURCE.value, InitListener(this))
    }

    private fun bindEvents() {
        // The container listeners are added again because bindMetadataUpdateEvents calls
        // stopListening just before this.
        bindContainerEvents(container)
        // The playback-dependent listeners, including the container's ads-timeout listener, are
        // registered only when a playback exists.
        container.playback?.let {
            listenTo(it, PlayerEvent.DID_LOAD_MEDIA_METADATA.value, VideoInfoLoader(this))
            listenTo(container, PlayerEvent.ADS_TIME_OUT.value, AdsTimeOutListener(this))
            listenTo(it, Event.ERROR.value, ErrorListener(this))
        }
        // The ready listener needs the concrete ExoPlayer playback type; other playback types get
        // none.
        val playback = container.playback as? AndyExoplayerPlayback
        playback?.let { andyExoplayerPlayback ->
            listenTo(andyExoplayerPlayback, Event.READY.value, OnReadyHandler(andyExoplayerPlayback, this))
        }
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, MetadataUpdateHandler(this))
        listenTo(container, PlayerEvent.DID_LOAD_ADS_MANAGER.value, AdsManagerSetupHandler(this))
        listenTo(container, InternalEvent.DID_UPDATE_OPTIONS.value, OptionsUpdateHandler(this))
    }

    internal fun setUpAdsManager() = withOnlineVideo {
        // Uses the first DFPPlugin found; with none, setupAds receives null and ignores it.
        val dfp = container.plugins.find { it is DFPPlugin } as? DFPPlugin
        youboraLib?.setupAds(dfp?.adsManager)
    }

    internal fun handleError(bundle: Bundle?) {
        withOnlineVideo {
            // Reads the ErrorInfo stored under the Event.ERROR key; a missing one is reported as
            // UNKNOWN_ERROR.
            val data = bundle?.getParcelable<ErrorInfo>(Event.ERROR.value)
            youboraLib?.handleError(data)
        }
    }

    private fun setupYoubora(playback: AndyExoplayerPlayback, videoInfo: VideoInfo) = withOnlineVideo {
        val options = YouboraLib.YouboraOptions(
            videoInfo = videoInfo,
            containerOptions = container.options,
            playback = playback,
            sessionStats = session
        )
        youboraLib?.start(
            options = options,
            player = playback
        )
    }

    internal fun onReady(playback: AndyExoplayerPlayback) {
        // Without loaded video info, readiness does not start Youbora.
        videoInfo?.let { setupYoubora(playback, it) }
    }

    private fun resetVideoInformation() {
        // Video-id sources keep their previous video info across loads; every other type, DRM
        // included, clears it.
        if (container.options.mimeType != PlayerMimeType.VIDEO_ID.value) {
            videoInfo = null
            PlayerLog.instance.info(name, "video information reset")
        }
    }

    private fun initYouboraLib() = withOnlineVideo {
        // Skipped once a playback exists, so the current YouboraLib is kept.
        if (container.playback == null) {
            val options = YouboraLib.YouboraOptions(
                videoInfo = videoInfo,
                containerOptions = container.options,
                playback = null,
                sessionStats = null
            )
            val lib = YouboraLib()
            lib.init(options)
            youboraLib = lib
        }
        // Logged for every video-id or DRM source, even when no new lib was created.
        PlayerLog.instance.debug(name, "Init youbora plugin")
    }

    /**
     * Not limited by mime type; with no lib yet, this has no effect.
     */
    internal fun updateOptions() {
        val options = YouboraLib.YouboraOptions(
            videoInfo = videoInfo,
            containerOptions = container.options,
            playback = container.playback,
            sessionStats = session
        )
        youboraLib?.updateOptions(options)
    }

    override fun destroy() {
        super.destroy()
        youboraLib?.destroy()
    }

    internal fun bindMetadataUpdateEvents(container: Container) {
        // Without a playback, the existing listeners are kept as they are.
        container.playback?.let {
            stopListening()
            bindEvents()
        }
    }

    // Runs the block only for video-id or DRM sources.
    private inline fun withOnlineVideo(function: () -> Unit) {
        val mimeType = container.options.mimeType
        // Any other mime type, including null, skips the block without logging.
        if (mimeType == PlayerMimeType.VIDEO_ID.value || mimeType == PlayerMimeType.DRM.value) function()
    }

    internal fun loadVideoInfo(bundle: Bundle?) {
        // A bundle without a VideoInfo under "videoInfo" leaves the previous value in place.
        bundle?.getParcelable<VideoInfo>("videoInfo")?.let { this.videoInfo = it }
    }

    internal fun initYouboraAndResetVideoInfo() {
        // The reset runs first, so the new lib is built with the cleared or kept video info.
        resetVideoInformation()
        initYouboraLib()
    }
}
