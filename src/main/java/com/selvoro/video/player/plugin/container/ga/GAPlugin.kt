/*
 * Reports video playback to Google Analytics as event hits. GAPlugin listens to container and
 * playback events and turns them into GAAction values. For each action it builds one event hit
 * from GASchema dimensions, metrics and params plus option extras, and sends it to the player
 * tracker and, when configured, a product tracker. GaSession holds the per-playback state those
 * hits read: timers, loading time, milestone count, flags, and one-shot skip and click markers
 * that each hit consumes. A periodic handler polls progress to emit milestones, and completion,
 * stop or error ends the session and resets it for the next play.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle
import android.support.annotation.Keep

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.CurrentProgramKey
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerInternalEvent
import com.selvoro.video.player.base.PlayerEventData
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.extensions.VideoInfoException
import com.selvoro.video.player.extensions.toVideoMetadata
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.plugin.container.UserContext
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import com.selvoro.video.player.util.EnvironmentConfig
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

import kotlin.math.floor

/**
 * The clock feeds the session's two PlaybackTimers; assigning the clock property later pushes the
 * new clock into them.
 */
@Keep
class GAPlugin(
    container: Container,
    clock: () -> Long = { System.currentTimeMillis() }
) : ContainerPlugin(container, name = "GAPlugin") {
    @Keep
    companion object {
        const val name = "GAPlugin"
        /**
         * The registered factory builds the plugin with the default wall-clock clock.
         */
        val entry = PluginEntry.Container(name, { container -> GAPlugin(container) })
    }

    // Keeps the tracking id next to its tracker so notify can stamp each hit with it and
    // notifyError can pick the player tracker by id.
    class TrackerHolder(val trackingId: String, val tracker: Tracker) {
        fun sendHit(hit: Map<String, String>) {
            tracker.send(hit)
        }
    }

    // Per-playback state read by GASchema when hits are built; reset wipes it all between
    // sessions.
    class GaSession(
        val container: Container,
        clock: () -> Long
    ) {
        /**
         * One-shot lifecycle per skip feature: a mark moves NOT_SENT to READY_TO_SEND, the next
         * consume reports 1 and moves to SENT, and only reset returns it to NOT_SENT.
         */
        enum class SendState { NOT_SENT, READY_TO_SEND, SENT }
        /**
         * Unlike SendState, a consumed click goes back to NOT_CLICKED, so a later click can be
         * reported again in the same session.
         */
        enum class ClickState { CLICKED, NOT_CLICKED }

        val milestones = mutableListOf<Int>()
        var videoInfo: VideoInfo? = null
        var userInfo: UserContext? = null
        /**
         * Number of 60-second marks already reported; seek start, loop and reset set it back to 0
         * so marks can fire again.
         */
        var milestone = 0
        var started: Boolean = false
        var seeking: Boolean = false
        var paused: Boolean = false
            private set
        var stopped: Boolean = false
            private set
        var adPlaying: Boolean = false
            private set
        /**
         * Seconds spent in the last loading span, written by updateLoadingSeconds and cleared by
         * notify after a hit whose action tracks loading.
         */
        var elapsedSeconds: Double = 0.0
        var startAtOffset: Boolean = false
            private set

        private var playStartTime: Long = 0
        private var loadingStartTime: Long = 0
        private var loading = false

        private var lastPosition: Double = 0.0

        /**
         * Public because notify resets it after actions that track seconds watched, while
         * sessionTimer keeps running for the whole session.
         */
        val playTimer = PlaybackTimer(clock)
        private val sessionTimer = PlaybackTimer(clock)

        private var recapShownState: SendState = SendState.NOT_SENT
        private var recapSkipState: SendState = SendState.NOT_SENT
        private var openingShownState: SendState = SendState.NOT_SENT
        private var openingSkipState: SendState = SendState.NOT_SENT
        private var skipButtonClickState: ClickState = ClickState.NOT_CLICKED
        private var quickSeekClickState: ClickState = ClickState.NOT_CLICKED

        /**
         * Reads START_AT at construction; updateOptions reads it again when options change.
         */
        init {
            readStartAtOption()
        }

        val playPosition: Double get() = playTimer.getElapsedSeconds().toDouble()
        val watchedSeconds: Double get() = sessionTimer.getElapsedSeconds().toDouble()

        /**
         * Assigning a clock re-targets both timers before storing it, so elapsed values come from
         * the same source.
         */
        var clock: () -> Long = clock
            set(value) {
                playTimer.setClock(value)
                sessionTimer.setClock(value)
                field = value
            }

        /**
         * For live streams with known video info, position is the session's watched time;
         * otherwise it is the playback position, with a missing playback or NaN giving 0.0.
         */
        fun getPlaybackPosition(): Double {
            if (isLiveWithVideoInfo()) {
                return watchedSeconds
            }
            val playback = container.playback
            return playback?.position?.takeIf { it.isNaN().not() } ?: 0.0
        }

        /**
         * Live content has no fixed length, so it reports watched time as its duration, just as
         * getPlaybackPosition does.
         */
        fun getDuration(): Double {
            if (isLiveWithVideoInfo()) {
                return watchedSeconds
            }

            val playback = container.playback
            return playback?.duration?.takeIf { it.isNaN().not() } ?: 0.0
        }

        private fun isLiveWithVideoInfo(): Boolean {
            return videoInfo != null && isLive()
        }

        fun markQuickSeekClicked() {
            quickSeekClickState = ClickState.CLICKED
        }

        /**
         * Returns 1 at most once per click and clears the mark, so the click lands in exactly one
         * hit as a count.
         */
        fun consumeQuickSeekClick(): Int {
            val wasClicked = quickSeekClickState == ClickState.CLICKED
            if (wasClicked) {
                quickSeekClickState = ClickState.NOT_CLICKED
            }
            return if (wasClicked) 1 else 0
        }

        fun markSkipButtonClicked() {
            skipButtonClickState = ClickState.CLICKED
        }

        fun consumeSkipButtonClick(): Int {
            val wasClicked = skipButtonClickState == ClickState.CLICKED
            if (wasClicked) {
                skipButtonClickState = ClickState.NOT_CLICKED
            }
            return if (wasClicked) 1 else 0
        }

        fun isLive(): Boolean {
            val playback = container.playback
            return playback?.mediaType == Playback.MediaType.LIVE
        }

        /**
         * Marking twice is harmless: next only advances NOT_SENT, so READY_TO_SEND and SENT stay
         * as they are.
         */
        fun markOpeningShownReady() {
            openingShownState = openingShownState.next()
        }

        /**
         * Yields 1 only on the first consume after a mark; later calls give 0 until reset, even if
         * the button is shown again.
         */
        fun consumeOpeningShownSent(): Int {
            val shouldSend = openingShownState == SendState.READY_TO_SEND
            if (shouldSend) {
                openingShownState = SendState.SENT
            }
            return if (shouldSend) 1 else 0
        }

        fun markOpeningSkipReady() {
            openingSkipState = openingSkipState.next()
        }

        fun consumeOpeningSkipSent(): Int {
            val shouldSend = openingSkipState == SendState.READY_TO_SEND
            if (shouldSend) {
                openingSkipState = SendState.SENT
            }
            return if (shouldSend) 1 else 0
        }

        fun markRecapShownReady() {
            recapShownState = recapShownState.next()
        }

        fun consumeRecapShownState(): Int {
            val shouldSend = recapShownState == SendState.READY_TO_SEND
            if (shouldSend) {
                recapShownState = SendState.SENT
            }
            return if (shouldSend) 1 else 0
        }

        fun markRecapSkipReady() {
            recapSkipState = recapSkipState.next()
        }

        fun consumeRecapSkipState(): Int {
            val shouldSend = recapSkipState == SendState.READY_TO_SEND
            if (shouldSend) {
                recapSkipState = SendState.SENT
            }
            return if (shouldSend) 1 else 0
        }

        /**
         * NOT_SENT becomes READY_TO_SEND; READY_TO_SEND and SENT map to themselves.
         */
        private fun SendState.next(): SendState {
            return if (this == SendState.NOT_SENT) SendState.READY_TO_SEND else this
        }

        /**
         * WILL_SEEK passes true: the milestone count is cleared and both timers pause while
         * jumping. DID_SEEK passes false: seeking is flagged for the next hit, the new position is
         * kept, and timing resumes.
         */
        fun handleSeek(isStarting: Boolean) {
            if (isStarting) {
                milestone = 0
                playTimer.pause()
                sessionTimer.pause()
            } else {
                seeking = true
                lastPosition = getPlaybackPosition()
                playTimer.resume()
                sessionTimer.resume()
            }
        }

        /**
         * A non-Int or missing START_AT counts as 0, so the offset flag is true only for a
         * positive value, e.g. 30 gives true and 0 gives false.
         */
        fun readStartAtOption() {
            val startAt = container.options[MeltariaOption.START_AT.value] as? Int ?: 0
            this.startAtOffset = startAt > 0
        }

        /**
         * Only the first call of a loading run records its start, so repeated stalls before play
         * do not move it; the timers are paused on every call.
         */
        fun startLoading() {
            if (!loading) {
                loadingStartTime = getCurrentTimeMillis()
                playStartTime = 0
                loading = true
            }

            playTimer.pause()
            sessionTimer.pause()
        }

        /** A stall or load of the session starts its loading time. */
        fun onSessionEvent() = startLoading()

        /** Adds the loading time so far to the session. */
        fun onSessionUpdate() = updateLoadingSeconds()

        /**
         * Sets elapsedSeconds to the open span and closes it, replacing any earlier value, e.g.
         * start 10_000 and now 12_500 give 2.5; with no open span nothing changes.
         */
        fun updateLoadingSeconds() {
            if (loading) {
                elapsedSeconds = (getCurrentTimeMillis() - loadingStartTime) / 1000.toDouble()
                loadingStartTime = 0
                loading = false
            }
        }

        fun getCurrentTimeMillis(): Long {
            return System.currentTimeMillis()
        }

        /**
         * Closes any open loading span before pausing, so loading time is not counted while
         * paused.
         */
        fun pausePlayback() {
            updateLoadingSeconds()
            playStartTime = 0
            paused = true
            playTimer.pause()
            sessionTimer.pause()
        }

        /**
         * Ends loading, keeps the position where play resumed, and clears both paused and stopped
         * so a replay after an ended session is tracked.
         */
        fun resumePlayback() {
            updateLoadingSeconds()
            playStartTime = getCurrentTimeMillis()
            lastPosition = getPlaybackPosition()
            paused = false
            stopped = false
            playTimer.resume()
            sessionTimer.resume()
        }

        /**
         * Loading measured before the ad is closed out first; while adPlaying is set, the plugin's
         * handlers skip most events.
         */
        fun markAdPlaying() {
            updateLoadingSeconds()
            adPlaying = true
        }

        fun clearAdPlaying() {
            adPlaying = false
        }

        /**
         * reset clears stopped, so stopped is set after it; that flag keeps onComplete, onStop and
         * onError from ending the same session twice.
         */
        fun endSession() {
            playTimer.pause()
            sessionTimer.pause()
            reset()
            stopped = true
        }

        fun isOffline(): Boolean {
            return container.options.mimeType == PlayerMimeType.OFFLINE.value
        }

        /**
         * Returns every counter, timer, flag and one-shot state to its starting value, including
         * startAtOffset, which stays false until readStartAtOption runs again.
         */
        fun reset() {
            milestones.clear()

            lastPosition = 0.0
            playTimer.reset()
            sessionTimer.reset()

            milestone = 0
            elapsedSeconds = 0.0

            loadingStartTime = 0
            playStartTime = 0
            loading = false
            started = false
            paused = false
            seeking = false
            stopped = false
            adPlaying = false
            startAtOffset = false

            recapShownState = SendState.NOT_SENT
            recapSkipState = SendState.NOT_SENT
            openingShownState = SendState.NOT_SENT
            openingSkipState = SendState.NOT_SENT
            quickSeekClickState = ClickState.NOT_CLICKED
            skipButtonClickState = ClickState.NOT_CLICKED
        }
    }

    // Current EPG program passed to the dimensions builder; cleared when a source finishes loading
    // and on reset.
    private var liveProgram: LiveProgram? = null
    private var gaPlayerTrack: TrackerHolder? = null
    private lateinit var analytics: GoogleAnalytics
    // Drives milestone checks; started on the first play of a session and cancelled by
    // resetGoogleAnalytics.
    internal val progressElapsedHandler = PeriodicTimeElapsedHandler(200, { onProgressUpdate() })
    // Forwards a new clock to the session so its timers switch with it.
    internal var clock: () -> Long = clock
        set(value) {
            session.clock = value
            field = value
        }

    /*
        Holds the player tracker, which is also kept in gaPlayerTrack,
        followed by the optional product tracker
     */
    internal var trackers = mutableListOf<TrackerHolder>()
    internal var session = GaSession(container, clock)
    // Hits need analytics, at least one tracker and video info; notify itself only checks video
    // info.
    val active: Boolean
        get() = analytics.isInitialized
                && trackers.isNotEmpty()
                && session.videoInfo != null

    // Analytics and trackers are set up before any event listener is registered.
    init {
        setUpGoogleAnalytics()
        handleContainerEvents()
    }

    internal fun cleanLiveProgram() {
        liveProgram = null
    }

    // Offline sources carry metadata in options; if it cannot be read, the error is logged and the
    // current video info is kept.
    private fun configureOffLineMetaData() {
        if (session.isOffline()) {
            try {
                session.videoInfo = container.options.toVideoMetadata()
            } catch (ex: VideoInfoException) {
                PlayerLog.error(name, ex.message ?: "Cannot get Video Info from Options")
            }
        }
    }

    // Rebuilds the list with the player tracker first and adds a product tracker when
    // GA_PRODUCT_UA holds a String; without a player tracker the list is left untouched.
    private fun configureTrackers() {
        val gaPlayerTrack = this.gaPlayerTrack ?: return
        trackers.clear()
        trackers.add(gaPlayerTrack)

        val gaProductTrackingId = container.options[PlayerOption.GA_PRODUCT_UA.value] as? String
        if (gaProductTrackingId != null) {
            trackers.add(TrackerHolder(gaProductTrackingId, analytics.newTracker(gaProductTrackingId)))
        }
    }

    private fun addCustomDimensions(eventBuilder: HitBuilders.EventBuilder) {
        GASchema.addGACustomDimensionData(eventBuilder, applicationContext, session, container.options, liveProgram)
    }

    private fun addCustomMetrics(eventBuilder: HitBuilders.EventBuilder, action: GAAction) {
        GASchema.addGACustomMetricData(eventBuilder, action, session)
    }

    private fun addGeneralParams(eventBuilder: HitBuilders.EventBuilder, action: GAAction) {
        GASchema.addGACustomParamData(eventBuilder, applicationContext, action, session, container.options)
    }

    // Each GA_EXTRAS entry becomes a hit parameter named "&" plus its key; a key or value that is
    // not a String throws ClassCastException.
    private fun addExtras(eventBuilder: HitBuilders.EventBuilder, options: Options) {
        val extras = options[PlayerOption.GA_EXTRAS.value] as? Map<*, *> ?: return
        extras.forEach { (key, value) ->
            eventBuilder.set("&${key as String}", value as String)
        }
    }

    private fun addTrackId(eventBuilder: HitBuilders.EventBuilder, trackId: String) {
        GASchema.addGATrackId(eventBuilder, trackId)
    }

    // Stops progress polling and drops all trackers and session state, which leaves active false
    // until trackers are configured again.
    private fun resetGoogleAnalytics() {
        cleanLiveProgram()
        progressElapsedHandler.cancel()
        trackers.clear()
        session.reset()
    }

    // When analytics is not initialized or the account cannot be read, the catch path resets
    // everything and logs, leaving no player tracker, so configureTrackers later does nothing.
    private fun setUpGoogleAnalytics() {
        try {
            analytics = GoogleAnalytics.getInstance(applicationContext)
            if (!analytics.isInitialized) throw Exception()

            val gaAccount = EnvironmentConfig.fromOptions(container.options).gaAccount
            gaPlayerTrack = TrackerHolder(gaAccount, analytics.newTracker(gaAccount))
            configureTrackers()
        } catch (e: Exception) {
            resetGoogleAnalytics()
            PlayerLog.error(name, "Invalid settings. Aborting GA. $e")
        }
    }

    // Container-level listeners; handlePlaybackChanged registers them again after it stops
    // listening.
    private fun handleContainerEvents() {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { handlePlaybackChanged() }
        listenTo(container, InternalEvent.WILL_LOAD_SOURCE.value) { resetVideoInfoAndUserInfo(container) }
        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value) { cleanLiveProgram() }
        listenTo(container, PlayerEvent.DID_SHOW_SKIP_BUTTON.value) { bundle: Bundle? ->
            handleSkipButtonDisplayed(bundle)
        }
        listenTo(container, PlayerEvent.SKIP_BUTTON_CLICKED.value) { bundle: Bundle? ->
            handleSkipButtonClicked(bundle)
        }
        listenTo(container, PlayerInternalEvent.DID_CHANGE_CURRENT_PROGRAM.value) { bundle: Bundle? ->
            handleEPGProgram(bundle)
        }
        listenTo(container, PlayerEvent.START_OVER_BUTTON_CLICKED.value) {
            session.markSkipButtonClicked()
        }
        listenTo(container, PlayerInternalEvent.DID_TAP_QUICK_SEEK.value) {
            session.markQuickSeekClicked()
        }
    }

    // Only the opening and recap labels act; other labels or a null bundle are ignored.
    internal fun handleSkipButtonClicked(bundle: Bundle?) {
        when (bundle?.get(PlayerEventData.SKIP_BUTTON_LABEL.value)) {
            "skipOpeningButton" -> session.markOpeningSkipReady()
            "skipRecapButton" -> session.markRecapSkipReady()
        }
    }

    internal fun handleSkipButtonDisplayed(bundle: Bundle?) {
        when (bundle?.get(PlayerEventData.SKIP_BUTTON_LABEL.value)) {
            "skipOpeningButton" -> session.markOpeningShownReady()
            "skipRecapButton" -> session.markRecapShownReady()
        }
    }

    // Reapplies the option-derived parts: start offset, tracker list and offline metadata.
    internal fun updateOptions() {
        session.readStartAtOption()
        configureTrackers()
        configureOffLineMetaData()
    }

    // After stopListening, playback events are bound to the new playback, then container events
    // are bound again, and DID_UPDATE_OPTIONS is added only from this point on.
    internal fun handlePlaybackChanged() {
        stopListening()
        container.playback?.let {
            listenTo(it, PlayerInternalEvent.DID_LOAD_MEDIA_METADATA.value) { bundle -> onVideoLoad(bundle) }
            listenTo(it, Event.PLAYING.value) { onPlay() }
            listenTo(it, Event.STALLING.value) { onLoading() }
            listenTo(it, Event.WILL_SEEK.value) { onSeek(true) }
            listenTo(it, Event.DID_SEEK.value) { onSeek(false) }
            listenTo(it, Event.WILL_PAUSE.value) { onPause() }
            listenTo(it, Event.DID_COMPLETE.value) { onComplete() }
            listenTo(it, Event.WILL_STOP.value) { onStop() }
            listenTo(it, Event.ERROR.value) { onError() }
            listenTo(it, Event.DID_LOOP.value) { onVideoLoop() }
            listenTo(it, PlayerEvent.WILL_PLAY_AD.value) { onPlayAd() }
            listenTo(it, PlayerEvent.DID_COMPLETE_AD.value) { onAdComplete() }
        }
        handleContainerEvents()
        listenTo(container, InternalEvent.DID_UPDATE_OPTIONS.value) { updateOptions() }
    }

    // A milestone fires when the floored position is a positive multiple of 60 not yet reported.
    // Example: 120.4 floors to 120, 120 % 60 is 0, giving mark 2; if the session holds 1 it sends
    // MILESTONE and stores 2, while 125 gives a remainder of 5 and returns. Polling must land
    // within the second where the floor is a multiple of 60.
    private fun verifyMilestone() {
        val milestoneInterval = 60

        val playbackPosition = session.getPlaybackPosition()
        if (playbackPosition < milestoneInterval.toDouble()) {
            return
        }

        val milestone = floor(playbackPosition)
        if (milestone % milestoneInterval != 0.0) {
            return
        }

        val nextMilestone = (milestone / milestoneInterval.toDouble()).toInt()
        if (nextMilestone == session.milestone) {
            return
        }

        val videoInfo = session.videoInfo
        // Logs and sends an exception hit when the stored count is above duration/60, e.g.
        // duration 150 gives 2.5, so a stored 3 triggers it; the milestone is sent either way.
        if (videoInfo != null && session.milestone > (session.getDuration() / milestoneInterval.toDouble())) {
            notifyError("position", videoInfo, session.isLive())
        }

        session.milestone = nextMilestone
        this.notify(GAAction.MILESTONE)
    }

    // Video info for VIDEO_ID and DRM sources is kept across loads; other sources drop it and user
    // info, then offline metadata is loaded again when the source is offline.
    internal fun resetVideoInfoAndUserInfo(container: Container) {
        val mimeType = container.options.mimeType

        if (mimeType != PlayerMimeType.VIDEO_ID.value && mimeType != PlayerMimeType.DRM.value) {
            session.videoInfo = null
            session.userInfo = null
        }

        configureOffLineMetaData()
    }

    // A missing bundle or missing keys set both values to null, which silences notify until video
    // info returns.
    fun onVideoLoad(bundle: Bundle?) {
        session.videoInfo = bundle?.getParcelable("videoInfo")
        session.userInfo = bundle?.getParcelable("userInfo")
    }

    // A null bundle or missing key clears the program; a value of another type throws
    // ClassCastException.
    internal fun handleEPGProgram(bundle: Bundle?) {
        liveProgram = bundle?.get(CurrentProgramKey.CURRENT_LIVE_PROGRAM.value) as LiveProgram?
    }

    // Stalls during an ad are not counted as content loading.
    internal fun onLoading() {
        if (!session.adPlaying) {
            session.startLoading()
        }
    }

    // Zeroing the count lets milestones fire again on the next pass through the video.
    internal fun onVideoLoop() {
        session.milestone = 0
    }

    internal fun onAdComplete() {
        session.clearAdPlaying()
    }

    // onPause runs before the ad flag is set because it does nothing while adPlaying is true; this
    // sends PAUSE for the content once.
    internal fun onPlayAd() {
        if (!session.paused) {
            this.onPause()
        }
        session.markAdPlaying()
    }

    // The first play after a reset sends START and starts progress polling; every later play in
    // the session sends PLAY.
    internal fun onPlay() {
        if (!session.adPlaying) {
            session.resumePlayback()

            val action = if (session.started) GAAction.PLAY else {
                this.progressElapsedHandler.start()
                session.started = true
                GAAction.START
            }

            this.notify(action)
        }
    }

    // Pauses before the first play or during an ad produce no hit.
    internal fun onPause() {
        if (!session.adPlaying && session.started) {
            session.pausePlayback()
            this.notify(GAAction.PAUSE)
        }
    }

    // The description joins live flag, positions, watched seconds, milestone, playback state, seek
    // flag and video duration with slashes, then the message and a fixed suffix.
    private fun notifyError(message: String, videoInfo: VideoInfo, isLive: Boolean) {
        val exceptionPrefix =
            "${isLive}/${session.getPlaybackPosition()}/${session.playPosition}" +
                "/${session.watchedSeconds}/${session.milestone}/${container.playback?.state}" +
                "/${session.seeking}/${videoInfo.duration}"
        val exceptionMessage = "$exceptionPrefix/$message/9.9.1"
        PlayerLog.error(name, exceptionMessage)

        // Only trackers whose id equals the configured account, meaning the player tracker,
        // receive exception hits; the product tracker never does.
        val gaPlayerTrack = trackers.filter {
            it.trackingId == EnvironmentConfig.fromOptions(container.options).gaAccount
        }
        gaPlayerTrack.forEach {
            it.tracker.send(
                HitBuilders.ExceptionBuilder()
                    .setDescription(exceptionMessage)
                    .setFatal(false)
                    .build()
            )
        }
    }

    // COMPLETE goes out at most once per session; endSession then marks the session stopped.
    internal fun onComplete() {
        if (!session.adPlaying && session.started && !session.stopped) {
            this.notify(GAAction.COMPLETE)

            session.endSession()
        }
    }

    // Same guards as onComplete, so a stop after completion sends nothing more.
    internal fun onStop() {
        if (!session.adPlaying && session.started && !session.stopped) {
            this.notify(GAAction.END)

            session.endSession()
        }
    }

    // Errors end the session even before the first play or during an ad; only an already stopped
    // session is skipped.
    internal fun onError() {
        if (!session.stopped) {
            this.notify(GAAction.END)

            session.endSession()
        }
    }

    // Seeks before the first play or during an ad do not touch milestones or timers.
    internal fun onSeek(isStarting: Boolean) {
        if (!session.adPlaying && session.started) {
            session.handleSeek(isStarting)
        }
    }

    // Milestones are checked only while content, not an ad, is actually playing.
    internal fun onProgressUpdate() {
        if (!session.adPlaying && session.started && container.playback?.state == Playback.State.PLAYING) {
            verifyMilestone()
        }
    }

    // Without video info no hit is built, and the post-send resets below are skipped as well.
    private fun notify(action: GAAction) {
        session.videoInfo ?: return

        val eventBuilder = HitBuilders.EventBuilder()

        addCustomDimensions(eventBuilder)
        addCustomMetrics(eventBuilder, action)
        addGeneralParams(eventBuilder, action)
        addExtras(eventBuilder, container.options)

        // One builder serves all trackers: each pass overwrites the track id before building, so
        // every tracker gets the same fields under its own id.
        trackers.forEach { tracker ->
            addTrackId(eventBuilder, tracker.trackingId)

            val eventMap = eventBuilder.build()
            PlayerLog.debug(
                name,
                "Sending ${tracker.trackingId}:$action:" +
                    "${eventMap.filterKeys { key -> key.startsWith("&cm") }}"
            )
            PlayerLog.debug(
                name,
                "Sending ${tracker.trackingId}:$action:" +
                    "${eventMap.filterKeys { key -> key.startsWith("&cd") }}"
            )
            tracker.sendHit(eventMap)
        }

        // The post-send resets run after every tracker has been sent the hit, so each one reports
        // the same values.
        if (action.trackLoading) {
            session.elapsedSeconds = 0.0
        }

        if (action.trackSecondsWatched) {
            session.playTimer.reset()
        }

        if (action.trackSeek) {
            session.seeking = false
        }
    }

    // Cancels polling and clears trackers and session state before the base class tears down its
    // listeners.
    override fun destroy() {
        resetGoogleAnalytics()
        super.destroy()
    }
}
