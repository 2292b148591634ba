/*
 * Reports a container's playback activity as HTTP GET requests to an activity endpoint. Listener
 * objects forward container and playback events to the internal on* and handle* methods. A source
 * load resets counters and timers and then rebinds the playback listeners. Each report merges
 * default params, extras from options and event params into a URL-encoded query, and sends it to
 * the watch path for non-live media with video info or to watchLive otherwise. Positions, timings
 * and counts come from the session stats plugin found among the container's plugins; without it,
 * action and progress reports are skipped. Two periodic timers drive the progress and live-ping
 * reports; they are created on play and cancelled on reset or destroy.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle
import android.support.annotation.Keep
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.ErrorCode
import com.selvoro.video.player.base.InternalPlayerEvent
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.http.HttpClient
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.plugin.container.SessionStatsPlugin
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.util.EnvironmentConfig
import com.selvoro.video.player.util.buildToken
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import java.net.URLEncoder
import java.util.UUID
import kotlin.math.floor

/**
 * Kept from code shrinking; instances are built through the factory registered in entry.
 */
@Keep
@Suppress("TooManyFunctions")
internal class HorizonPlugin(container: Container) : ContainerPlugin(container, name = name) {

    companion object {
        const val name = "horizonPlugin"

        /**
         * Registers the plugin under name with the shared factory, which builds a new instance on
         * each call.
         */
        val entry = PluginEntry.Container(name, HorizonPluginFactory.instance)
    }

    /**
     * Non-null while the progress timer exists; onPlay creates it only when it is null, so
     * repeated play events never start a second timer.
     */
    private var notifyTimer: PeriodicTimeElapsedHandler? = null
    private val notifyInterval = 5_000L

    /**
     * Created only for live media with video info, and cleared by resetMetrics.
     */
    private var livePingTimer: PeriodicTimeElapsedHandler? = null
    private val livePingInterval = 60_000L

    /**
     * Endpoint root taken from the environment chosen in options; requestType() appends the path
     * segment.
     */
    private val baseUrl = "${EnvironmentConfig
            .fromOptions(container.options).horizon}/auth-session/activity/webmedia/"

    /**
     * Local report counter; it is added to the session event count to number live pings and time_
     * keys.
     */
    private var pingCount = 0
    /**
     * Starts at -1 so that the first progress point, 0, counts as new.
     */
    private var lastNotifiedPoint: Double = -1.0

    private val unknown = "unknown"

    private val globoMimetype = PlayerMimeType.VIDEO_ID.value

    internal var videoInfo: VideoInfo? = null

    /**
     * Only container events are bound here; playback listeners are attached when a source loads.
     */
    init {
        bindContainerEvents()
    }

    /**
     * Adds both values only when both options are Doubles; a missing value or any other type skips
     * both.
     */
    private fun addingLatLongParams(params: MutableMap<String, String>) {
        val latitude = container.options[PlayerOption.LATITUDE.value]
        val longitude = container.options[PlayerOption.LONGITUDE.value]
        if (latitude is Double && longitude is Double) {
            params["lat"] = latitude.toString()
            params["long"] = longitude.toString()
        }
    }

    /**
     * Playback listeners are bound only if a playback exists; container events are bound again
     * because handleSourceChange calls stopListening first.
     */
    private fun bindEvents() {
        container.playback?.let { playback ->
            listenTo(playback, InternalPlayerEvent.WILL_LOAD_MEDIA_METADATA.value,
                WillLoadMetadataListener(this))
            listenTo(playback, InternalPlayerEvent.DID_LOAD_MEDIA_METADATA.value,
                DidLoadMetadataListener(this))
            listenTo(playback, Event.PLAYING.value, PlayingListener(this))
            listenTo(playback, Event.DID_PAUSE.value, DidPauseListener(this))
            listenTo(playback, Event.DID_SEEK.value, DidSeekListener(this))
            listenTo(playback, Event.DID_COMPLETE.value, DidCompleteListener(this))
            listenTo(playback, Event.WILL_STOP.value, WillStopListener(this))
            listenTo(playback, Event.ERROR.value, ErrorListener(this))
        }
        bindContainerEvents()
    }

    private fun bindContainerEvents() {
        listenTo(container, InternalEvent.WILL_LOAD_SOURCE.value, WillLoadSourceListener(this))
        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value, DidLoadSourceListener(this))
    }

    /**
     * Later putAll calls win: option extras override defaults, and extraParams override both.
     * Values are UTF-8 encoded, and a null value becomes the text null. For example,
     * object=video:42 and cdn=none give object=video%3A42&cdn=none.
     */
    private fun buildUrl(extraParams: Map<String, String>): String {
        val params = defaultParams().apply {
            putAll(container.options[PlayerOption.HORIZON_EXTRAS.value] as? HashMap<String, Any> ?:
                    mapOf<String, Any>())
            putAll(extraParams)
        }
        val param = params.map { (key, value) ->
            "$key=${URLEncoder.encode(value.toString(), "UTF-8")}" }.reduce {
            params, new -> "$params&$new" }
        PlayerLog.instance.debug(name, "$baseUrl${requestType()}?$param")
        return "$baseUrl${requestType()}?$param"
    }

    @Suppress("MagicNumber")
    private fun defaultParams(): MutableMap<String, Any?> {
        val session = getSession()
        val playerId = session?.instanceId ?: ""
        val videoSessionId = session?.sessionId ?: UUID.randomUUID().toString()

        return mutableMapOf(
            "object" to "video:${getMediaId()}",
            "player_id" to playerId,
            "player_version" to "9.9.1",
            "video_session_id" to videoSessionId,
            "playback" to "exoplayer",
            "player_type" to "android",
            "ads_disabled" to getAdsDisabled(),
            "encrypted" to getEncrypted(),
            "cdn" to getCdn(),
            "nominal_bitrate" to container.playback?.bitrate,
            "avg_bitrate" to container.playback?.avgBitrate
        )
    }

    /**
     * The token is passed only when video info exists and has no rating; otherwise null is sent.
     */
    private fun executeRequest(extraParams: Map<String, String>) {
        val token = buildToken(container, videoInfo).takeIf {
            isGloboAuthCookie()
        }
        HttpClient.asyncGet(buildUrl(extraParams), token, HorizonRequestCallback(this))
    }

    private fun getAdsDisabled(): String =
        (container.options[PlayerOption.DISABLE_ADS.value] as? Boolean ?: false).toString()

    private fun getAppId() = applicationContext.applicationInfo?.packageName ?: unknown

    private fun getCdn() = videoInfo?.cdnInfo?.cdnName ?: "none"

    private fun getEncrypted() = (videoInfo?.extras?.isLive == true).toString()

    /**
     * The id from video info wins; otherwise the source itself is used when the mime type starts
     * with the video id type.
     */
    private fun getMediaId(): String = when {
        videoInfo != null -> videoInfo?.videoId.toString()
        container.options.mimeType?.startsWith(globoMimetype) == true -> container.options.source ?:
                unknown
        else -> unknown
    }

    /**
     * Clears counters and timers before rebinding listeners for the new playback.
     */
    internal fun handleSourceChange() {
        resetMetrics()
        stopListening()
        bindEvents()
    }

    private fun isDvrInUse() = container.playback?.isDvrInUse ?: false

    private fun isGloboAuthCookie() = videoInfo?.rating == null && videoInfo != null

    private fun isLive() = container.playback?.mediaType == Playback.MediaType.LIVE

    /**
     * Does nothing unless video info exists and the media is live; it starts the 60 s timer once
     * and then pings immediately.
     */
    private fun livePing() {
        if (videoInfo?.let { isLive() } == true) {
            if (livePingTimer == null) {
                livePingTimer = PeriodicTimeElapsedHandler(livePingInterval, LivePingAction(this))
                livePingTimer?.start()
            }
            notifyLivePing()
        }
    }

    @Suppress("UNNECESSARY_LET")
    private fun notify(extraParams: Map<String, String>?) {
        getSession()?.let { session ->
            val params = notifyParams(session).apply {
                putAll(extraParams ?: mapOf())
            }
            executeRequest(params)
        }
    }

    /**
     * Reports only for non-live media with video info. For example, a session count of 3 at
     * position 12000 ms sends pause_total=3 and pause_id_3=12000.
     */
    private fun notifyAction(action: String) {
        getSession()?.let { session ->
            if (videoInfo != null && !isLive()) {
                val id = session.getActionCount(action)
                notify(mapOf(
                    "${action}_total"             to "${id}",
                    "${action}_id_$id" to "${session.getPositionMilliseconds()}"))
            }
        }
    }

    @Suppress("MagicNumber")
    internal fun notifyLivePing() {
        pingCount++
        val session = getSession()
        val pingCount = pingCount + (session?.eventCount ?: 0)
        val params = mutableMapOf<String, String>(
            "domain" to getAppId(),
            "n" to pingCount.toString(),
            "dvr" to if (isDvrInUse()) "1" else "0"
        )

        videoInfo?.extras?.signal?.let { signal -> params["signal"] = signal }
        addingLatLongParams(params)

        executeRequest(params)
    }

    /**
     * The time_N key uses the event count plus pingCount, so each report writes a new key. A null
     * videoInfo sends duration as the text null.
     */
    private fun notifyParams(sessionStats: SessionStatsPlugin.SessionStats) : MutableMap<String, String> {

        val params = mutableMapOf<String, String>(
            "time_${sessionStats.eventCount + pingCount}" to "${sessionStats.getPositionMilliseconds()}",
            "last_at" to "${System.currentTimeMillis()}",
            "duration" to "${videoInfo?.duration}",
            "started_at" to "${sessionStats.startTime}",
            "btime" to "${sessionStats.getStallingTime()}",
            "domain" to getAppId(),
            "subscriber_only" to "${videoInfo?.isDvr == true}",
            "watch_time" to "${sessionStats.getPlayingTime()}"
        )

        addingLatLongParams(params)

        return params
    }

    /**
     * Reports only for non-live media with video info, and only when the floored 5 percent step
     * rises. For example, 37.4 percent gives 35, which is sent once until a reset.
     */
    internal fun notifyRelevantPoint() {
        getSession()?.let { session ->
            if (videoInfo != null && !isLive()) {
                val percent = session.getPercentWatched()
                // Round down to the nearest multiple of 5
                val point = floor(percent / 5) * 5
                if (point > lastNotifiedPoint) {
                    // Incremented before notify, so this report's time_ key index is new.
                    pingCount++
                    notify(null)
                    lastNotifiedPoint = point
                }
            }
        }
    }

    /**
     * A missing bundle or error info gives the unknown description; error reports are sent even
     * without a session.
     */
    internal fun onError(event: Bundle?) {
        val errorInfo = event?.getParcelable<ErrorInfo>(Event.ERROR.value)
        val description = when(errorInfo) {
            null -> unknown

            else -> ErrorCode.errorInternalDescription(code = errorInfo.code)
        }

        executeRequest(mapOf(
            "started_at" to "${System.currentTimeMillis()}",
            "error" to description,
            "url" to getAppId()
        ))
    }

    internal fun onPause() {
        notifyAction("pause")
    }

    /**
     * Starts the progress timer once, reports play, then handles live pinging.
     */
    internal fun onPlay() {
        if (notifyTimer == null) {
            notifyTimer = PeriodicTimeElapsedHandler(notifyInterval, RelevantPointAction(this))
            notifyTimer?.start()
        }
        notifyAction("play")
        livePing()
    }

    internal fun onSeek() {
        notifyAction("seek")
    }

    /**
     * Reports stop first, then clears counts and nulls both timers, so the next play creates new
     * ones.
     */
    internal fun onStop() {
        notifyAction("stop")
        resetMetrics()
    }

    /**
     * Keeps the previous video info when the bundle or its videoInfo entry is missing.
     */
    internal fun onVideoLoaded(event: Bundle?) {
        PlayerLog.instance.debug(name, "onVideoLoaded")
        event?.let { data ->
            data.getParcelable<VideoInfo>("videoInfo")?.let {
                videoInfo = it
            }
        }
    }

    /**
     * Uses watch only for non-live media with video info; live or external media goes to
     * watchLive.
     */
    private fun requestType() =
        if (videoInfo != null && !isLive()) "watch" else "watchLive"

    internal fun resetExternalVideoInformation() {
        // Clears only when the mime type differs exactly from the video id type.
        if (container.options.mimeType != globoMimetype) {
            videoInfo = null
            PlayerLog.instance.info(name, "external video information reset")
        }
    }

    /**
     * Setting the point back to -1 makes 0 percent reportable again after a reset.
     */
    private fun resetMetrics() {
        pingCount = 0
        lastNotifiedPoint = -1.0
        notifyTimer?.cancel()
        notifyTimer = null
        livePingTimer?.cancel()
        livePingTimer = null
    }

    internal fun resetVideoInformation() {
        videoInfo = null
        PlayerLog.instance.info(name, "video information reset")
    }

    @Suppress("IDE_EXTENSION_NOT_APPLICABLE_TO_MEMBER")
    fun getSession(): SessionStatsPlugin.SessionStats? {
        val sessionPlugin = container.plugins.firstOrNull { plugin ->
            plugin is SessionStatsPlugin
        } as? SessionStatsPlugin
        return sessionPlugin?.sessionStats
    }

    /**
     * Cancels both timers before the base class teardown.
     */
    override fun destroy() {
        notifyTimer?.cancel()
        livePingTimer?.cancel()
        super.destroy()
    }
}
