/*
 * Integrates IMA ads into a player container by listening for playback changes and rebinding to
 * the current playback's ready, complete, metadata and play/pause/stop events. Metadata supplies
 * videoId and adInfo; once a playback is ready with a nonzero videoId, a DfpAdsLoaderTask is
 * posted. AdsManager events then drive the flow: replaceVideoPlayback swaps the content playback
 * for a DFPPlayback while an ad runs, and restoreVideoPlayback puts it back and replays queued
 * content events. The shared state is videoPlayback, which holds the content playback during an
 * ad, and pendingEvents; a swap must happen before a restore, and resetAds or destroy tear
 * everything down.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import android.os.Handler
import android.support.annotation.Keep
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalPlayerEvent
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.extensions.encode
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.playback.DFPPlayback
import com.selvoro.video.player.util.detach
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.ALL_ADS_COMPLETED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.LOADED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.PAUSED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.RESUMED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.STARTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.TAPPED
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

@Keep
@Suppress("MemberVisibilityCanBePrivate", "unused", "FunctionName")
open class DFPPlugin(container: Container) : ContainerPlugin(container, name = name) {
    /**
     * Pairs an event with its bundle so it can be queued and later replayed on the content
     * playback. Equality compares both fields, and a null bundle hashes as 0.
     */
    class PendingEvent (private val event: Event, private val bundle: Bundle?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PendingEvent

            if (event != other.event) return false
            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = event.hashCode()
            result = 31 * result + (bundle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PendingEvent(event=$event, bundle=$bundle)"
        }

        fun getBundle() = bundle

        fun getEvent() = event
    }

    /**
     * Set to true once handleEvent recognises any ad event type, and cleared by resetAds.
     */
    @JvmField var adsManagerEventTriggered = false
    /**
     * When true, restoreVideoPlayback does not auto-play content after an ad.
     */
    @JvmField var isVideoPlaybackPaused = false
    @JvmField var adsLoader: AdsLoader? = null
    var adsManager: AdsManager? = null
    private var adInfo: AdInfo? = null
    var videoId = 0
    /**
     * Built on its first access, which happens in requestAd.
     */
    private val adDisplayContainer: AdDisplayContainer by lazy(AdDisplayContainerInitializer)
    /**
     * Settings are created on the first read and cached in the backing field, so later reads
     * return the same instance.
     */
    open var defaultImaSdkSettings: ImaSdkSettings? = null
        get() {
            if (field == null) {
                field = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                    language = "pt-br"
                }
            }
            return field
        }

    val DEFAULT_ACCOUNT_ID = "YOUR_AD_ACCOUNT_ID"
    val DEFAULT_CMS_ID = "YOUR_AD_CMS_ID"

    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * the plugin.
     */
    private var handler = Handler()
    private var videoPlayback : Playback? = null
    /**
     * Milliseconds between AdsManager init and the run of DfpTimeoutTask.
     */
    private val adsManagerInitialPauseTimeout: Long = 3000L
    /**
     * Set by onVideoComplete; while true, restoreVideoPlayback does not resume content.
     */
    internal var videoWasComplete = false

    /**
     * Plugin Context
     */
    val adUnit: String?
        get() {
            // Container options take precedence over metadata adInfo, and the result is null when
            // neither is set.
            val adUnitFromOptions = container.options[PlayerOption.AD_UNIT.value] as? String
            return adUnitFromOptions ?: adInfo?.unit
        }

    val adCmsId: String
        get() {
            val adCmsFromOptions = container.options[PlayerOption.AD_CMS.value] as? String
            // The order is option, then adInfo, then the default; for example, with no option and
            // an adInfo cmsId of "7", the result is "7".
            return adCmsFromOptions ?: adInfo?.cmsId ?: DEFAULT_CMS_ID
        }

    val adAccountId: String
        get() {
            val adAccountFromOptions = container.options[PlayerOption.AD_ACCOUNT.value] as? String
            return adAccountFromOptions ?: adInfo?.accountId ?: DEFAULT_ACCOUNT_ID
        }

    val adCustomData: Map<String, String>?
        get() = container.options[PlayerOption.AD_CUSTOM_DATA.value] as? Map<String, String>

    /**
     * If an AD_UNIT option exists, only the option's custom data is used. Otherwise adInfo params
     * come first: adInfo "a=1" plus custom data {b=2} gives "a=1&b=2", and either one alone is
     * returned unchanged.
     */
    fun getCustomParams(): String {
        val customDataString = adCustomData?.map { it.key + "=" + it.value }?.joinToString("&") ?: ""
        return if (container.options.containsKey(PlayerOption.AD_UNIT.value)) {
            customDataString
        } else {
            val adInfoCustomParams = adInfo?.customParams ?: ""
            if (!adInfoCustomParams.isEmpty()) {
                if (customDataString.isEmpty()) {
                    adInfoCustomParams
                } else {
                    adInfoCustomParams + "&" + customDataString
                }
            } else {
                customDataString
            }
        }
    }

    /**
     * False when the option is absent or is not a Boolean.
     */
    val adsDisabled: Boolean
        get() = container.options[PlayerOption.DISABLE_ADS.value] as? Boolean ?: false

    /**
     * Plugin Events
     */

    open fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        // Listeners are attached before init, so events raised during init reach handleEvent.
        adsManager = adsManagerLoadedEvent.adsManager
        triggerInternalAdEvent(InternalPlayerEvent.DID_LOAD_ADS_MANAGER)

        adsManager?.addAdErrorListener(AdErrorListenerAdapter(this))
        adsManager?.addAdEventListener(AdEventListenerAdapter(this))
        adsManager?.init()

        // Schedules the timeout check 3000 ms after init; destroy cancels it if it has not yet
        // run.
        handler.postDelayed(DfpTimeoutTask(this), adsManagerInitialPauseTimeout)

        PlayerLog.instance.debug(name, "onAdsManagerLoaded: $adsManager")
    }

    /**
     * After notifying listeners, the manager is destroyed and nulled, so later pause or resume
     * calls do nothing.
     */
    fun onCompleteAllAds() {
        PlayerLog.instance.info(name, PlayerEvent.DID_COMPLETE_ALL_ADS.name)
        triggerAdEvent(PlayerEvent.DID_COMPLETE_ALL_ADS)

        destroyAdsManager()
    }

    /**
     * Content is restored on any manager-level error, so an ad failure never leaves the
     * DFPPlayback in place.
     */
    open fun onAdError(adErrorEvent: AdErrorEvent) {
        PlayerLog.instance.error(name, "onAdError: ${adErrorEvent.error.message}")
        restoreVideoPlayback()
    }

    fun handleEvent(adEvent: AdEvent?) {
        adEvent?.let {
            PlayerLog.instance.debug(name, "Dfp Event: ${it.type.name}")
            // Maps IMA event types to plugin actions. For example, CONTENT_PAUSE_REQUESTED swaps
            // in the DFPPlayback and CONTENT_RESUME_REQUESTED swaps the content back.
            val handled = when (it.type) {
                LOADED -> {
                    setupAdsManager()
                    true
                }
                CONTENT_PAUSE_REQUESTED -> {
                    setupDFPPlayback()
                    true
                }
                CONTENT_RESUME_REQUESTED -> {
                    restoreVideoPlayback()
                    true
                }
                STARTED -> {
                    onAdStarted()
                    true
                }
                PAUSED -> {
                    onAdPaused()
                    true
                }
                RESUMED -> {
                    onAdResumed()
                    true
                }
                TAPPED -> {
                    // Tapping the ad resumes it through the manager.
                    adsManager?.resume()
                    true
                }
                ALL_ADS_COMPLETED -> {
                    onCompleteAllAds()
                    true
                }
                else -> false
            }
            // Unlisted types are only logged; any listed type marks that the manager has produced
            // an event.
            if (!handled) PlayerLog.instance.debug(name, "Event not handled: ${it.getAdData()}") else adsManagerEventTriggered = true
        }
    }

    /**
     * Content is restored even when the event is null.
     */
    fun handleErrorEvent(adError: AdErrorEvent?) {
        PlayerLog.instance.debug(name, "Dfp Error Event")
        adError?.let {
            PlayerLog.instance.debug(name, "Dfp Error Event: ${it.error.errorType.name} / ${it.error.errorCode}")
        }
        restoreVideoPlayback()
    }

    internal fun handlePlaybackChange() {
        bindPlayBackEvents()
    }

    /**
     * Plugin Logic
     */

    internal fun onPlaybackReady() {
        PlayerLog.instance.debug(name, "onPlaybackReady: $videoId")

        // A videoId of 0 means metadata gave no video, so no ad load is scheduled. The 1 ms delay
        // defers the task to a later handler turn.
        if (videoId != 0) {
            handler.postDelayed(DfpAdsLoaderTask(this), 1)
        }
    }

    internal fun onStop() {
        PlayerLog.instance.debug(name, "onStop")
        // During an ad this stops the stored content playback, not the DFPPlayback.
        videoPlayback?.stop()
        resetAds()
    }

    internal fun onPause() {
        PlayerLog.instance.debug(name, "onPause")
        // Recorded so that a later restore leaves content paused.
        isVideoPlaybackPaused = true
        adsManager?.pause()
    }

    internal fun onPlay() {
        isVideoPlaybackPaused = false
        adsManager?.resume()
    }

    /**
     * Tells the loader that content finished, and records it so the restore does not restart
     * playback.
     */
    internal fun onVideoComplete(){
        videoWasComplete = true
        adsLoader?.contentComplete()
    }

    open fun onMetadataUpdate(bundle: Bundle?) {
        PlayerLog.instance.debug(name, "onMetadataUpdate")
        // adInfo is overwritten, with null if the bundle lacks it, while videoId keeps its old
        // value when videoInfo is missing.
        val videoInfo: VideoInfo? = bundle?.getParcelable<VideoInfo?>("videoInfo")
        adInfo = bundle?.getParcelable<AdInfo?>("adInfo")

        videoInfo?.let {
            videoId = it.videoId
        }
    }

    /**
     * Encodes "/<account>/<unit>" for the iu parameter.
     */
    private fun uiParam(): String = encode("/$adAccountId/$adUnit")

    open fun requestAd() {
        // Runs only while videoPlayback is set, and uses that playback's view as the ad container.
        videoPlayback?.apply {
            view?.id = R.id.dfp_container
            adDisplayContainer.adContainer = view as? ViewGroup

            // The button is removed from any former parent first, because addView throws if the
            // child already has a parent.
            playButton.detach()

            adDisplayContainer.adContainer.addView(playButton)
            playButton.visibility = View.GONE
            playButton.setOnClickListener (DfpClickListener((this@DFPPlugin)))

            val adsRequest: AdsRequest = ImaSdkFactory.getInstance().createAdsRequest()
            // The tag is built from uiParam, the CMS id, videoId and the encoded custom params;
            // the bracketed tokens are sent as written.
            adsRequest.adTagUrl = "https://pubads.g.doubleclick.net/gampad/ads?" +
                "sz=1280x720" +
                "&iu=" + uiParam() +
                "&cmsid=$adCmsId" +
                "&vid=$videoId" +
                "&cust_params=" + encode(getCustomParams()) +
                "&ciu_szs=940x360" +
                "&impl=s" +
                "&gdfp_req=1" +
                "&env=vp" +
                "&output=xml_vast3" +
                "&unviewed_position_start=1" +
                "&url=[referrer_url]" +
                "&description_url=[description_url]" +
                "&correlator=[timestamp]"

            adsRequest.setAdDisplayContainer(adDisplayContainer)
            adsRequest.setContentProgressProvider(DfpProgressProvider(this@DFPPlugin))
            PlayerLog.instance.info(this@DFPPlugin.name, "Requesting ads adUnit: $adUnit, customParams: ${getCustomParams()}")

            // Does nothing if no adsLoader has been assigned.
            adsLoader?.requestAds(adsRequest)
        }
    }

    fun bindEventListeners() {
        // The previous subscription is dropped first, so repeated calls never stack handlers; the
        // initial id is empty.
        stopListening(changePlaybackEventId)
        changePlaybackEventId = listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, DFPPlaybackChangeHandler(this))
    }

    fun bindAdsLoaderListeners() {
        // Registers on whichever loader is current, and does nothing when adsLoader is null.
        adsLoader?.addAdErrorListener(DFPAdErrorListener(this))
        adsLoader?.addAdsLoadedListener(DFPAdsLoadedListener(this))
    }

    private var changePlaybackEventId = ""
    private val playbackEvents = mutableListOf<String>()
    private fun bindPlayBackEvents() {
        // Old subscriptions are cleared before binding to the new playback, so handlers never fire
        // for a replaced playback.
        playbackEvents.forEach {
            stopListening(it)
        }
        playbackEvents.clear()

        container.playback?.let {
            playbackEvents += listenTo(it, Event.DID_COMPLETE.value, DFPVideoCompleteHandler(this))
            playbackEvents += listenTo(it, Event.READY.value, DFPPlaybackReadyHandler(this))
            playbackEvents += listenTo(it, InternalPlayerEvent.DID_LOAD_MEDIA_METADATA.value, DFPMetadataUpdateAction(this))

            // A DFPPlayback forwards stop, pause and play to the ad flow, while content playbacks
            // only get a WILL_PLAY reset action.
            when (it) {
                is DFPPlayback -> {
                    playbackEvents += listenTo(it, Event.WILL_STOP.value, DFPStopAction(this))
                    playbackEvents += listenTo(it, Event.WILL_PAUSE.value, DFPPauseAction(this))
                    playbackEvents += listenTo(it, Event.WILL_PLAY.value, DFPPlayAction(this))
                }
                else -> playbackEvents += listenTo(it, Event.WILL_PLAY.value, DFPVideoCompleteResetAction(this))
            }
        }
    }

    /**
     * Created lazily by the factory on its first use in requestAd or by the pause and resume
     * handlers.
     */
    open val playButton: ImageButton by lazy(PluginButtonFactory(this))

    fun setupVideoProgressUpdate(): VideoProgressUpdate {
        // Prefers the stored content playback; otherwise it uses the container's playback unless
        // that playback is the ad one.
        val videoPlayback = videoPlayback ?: if (container.playback is DFPPlayback) null else container.playback

        val duration = videoPlayback?.duration ?: 0.0
        val position = videoPlayback?.position?.toLong() ?: 0L
        val mediaType = videoPlayback?.mediaType
        // Non-VOD media reports position 0.
        val progressPosition = if (mediaType == Playback.MediaType.VOD) position else 0L

        // For example, duration 60.5 s and VOD position 12.7 s give (12000, 60000) ms, because
        // both values are truncated to whole seconds before scaling; a NaN or non-positive
        // duration gives VIDEO_TIME_NOT_READY.
        return if (duration.isNaN() || duration <= 0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(progressPosition * 1000, duration.toLong() * 1000)
        }
    }

    private fun setupAdsManager() {
        // On LOADED, announces the ad and starts the manager.
        triggerAdEvent(PlayerEvent.DID_LOAD_AD)
        adsManager?.start()
    }

    private fun onAdStarted() {
        // Media controls are disabled while the ad plays, and the current DFPPlayback is told to
        // play.
        container.trigger(InternalEvent.DISABLE_MEDIA_CONTROL.value)
        container.playback?.play()
        triggerAdEvent(PlayerEvent.PLAYING_AD)
    }

    private fun onAdPaused() {
        PlayerLog.instance.debug(name, "Ads paused")
        // Shows the overlay button above the ad view; its click listener is DfpClickListener.
        playButton.visibility = View.VISIBLE
        playButton.bringToFront()
        container.playback?.pause()
    }

    private fun onAdResumed() {
        PlayerLog.instance.debug(name, "Ads resumed")
        playButton.visibility = View.GONE
        container.playback?.play()
    }

    private fun setupDFPPlayback() {
        replaceVideoPlayback()
    }

    fun restoreVideoPlayback() {
        triggerAdEvent(PlayerEvent.DID_COMPLETE_AD)
        // Reverses onAdStarted by re-enabling media controls.
        container.trigger(InternalEvent.ENABLE_MEDIA_CONTROL.value)

        // Stop listeners
        stopVideoPlaybackListeners()

        // Replace new playback with video playback
        videoPlayback?.let { video ->
            val actualPlayback = container.playback as? DFPPlayback
            // Only a DFPPlayback is destroyed; if content is already current, the cast yields null
            // and nothing is destroyed.
            actualPlayback?.destroy()
            container.playback = video
            container.playback?.let {
                rerunEvents(it)
            }
            videoPlayback = null
        }

        // The queue is emptied even when no swap happened.
        pendingEvents.clear()
        // Content resumes only if it neither finished nor was paused before the ad.
        if (!videoWasComplete && !isVideoPlaybackPaused) {
            container.playback?.play()
        }
    }

    /**
     * Only PLAYING is captured for replay.
     */
    private val eventsToRerun = setOf(Event.PLAYING)
    private val videoPlaybackListenerIds = mutableListOf<String>()
    /**
     * A thread-safe FIFO, so events replay in the order they arrived.
     */
    internal val pendingEvents: Queue<PendingEvent> = LinkedBlockingQueue()
    fun replaceVideoPlayback() {
        // The guard keeps the first content playback if a second pause request comes mid-ad,
        // rather than storing the DFPPlayback.
        if (videoPlayback == null) {
            videoPlayback = container.playback
            pendingEvents.clear()
            videoPlayback?.let { playback ->
                eventsToRerun.forEach { rerun ->
                    videoPlaybackListenerIds += listenTo(playback, rerun.value, EventQueueHandler(rerun, playback, this@DFPPlugin))
                }
            }
            // The paused state must be read before the pause call below; otherwise it would always
            // be true.
            isVideoPlaybackPaused = container.playback?.state == Playback.State.PAUSED
            container.playback?.pause()
            triggerAdEvent(PlayerEvent.WILL_PLAY_AD)
            // The content playback stays alive in videoPlayback while the ad playback takes its
            // place.
            container.playback = DFPPlayback()
            container.playback?.trigger(Event.STALLING.value)
        }
    }

    private fun rerunEvents(playback: Playback) {
        pendingEvents.forEach {
            // Replays each queued event with its original bundle onto the restored playback.
            playback.trigger(it.getEvent().value, it.getBundle())
        }
    }

    private fun triggerAdEvent(event: PlayerEvent) {
        // Fires on the current playback, which is the DFPPlayback during an ad, whereas
        // triggerInternalAdEvent fires on the container.
        container.playback?.trigger(event.value)
    }

    fun triggerInternalAdEvent(event: InternalPlayerEvent) {
        container.trigger(event.value)
    }

    fun resetAds() {
        PlayerLog.instance.info(name, "resetAds")
        // The manager is destroyed first, then the loader is told content is complete and dropped,
        // and then any stored content playback is destroyed.
        destroyAdsManager()
        adsLoader?.apply {
            contentComplete()
            adsLoader = null
        }
        stopVideoPlaybackListeners()
        pendingEvents.clear()
        videoPlayback?.destroy()
        videoPlayback = null
        adsManagerEventTriggered = false
    }

    private fun destroyAdsManager() {
        PlayerLog.instance.info(name, "destroyAdsManager")
        // Safe to call repeatedly, since the manager is nulled after destroy.
        adsManager?.destroy()
        adsManager = null
    }

    private fun stopVideoPlaybackListeners() {
        // Clears the ids so later calls do not try to stop the same listeners twice.
        videoPlaybackListenerIds.forEach {
            stopListening(it)
        }
        videoPlaybackListenerIds.clear()
    }

    /**
     * Lifecycle
     */

    override fun destroy() {
        // Drops every pending timeout and loader task so none runs after teardown.
        handler.removeCallbacksAndMessages(null)
        stopVideoPlaybackListeners()
        pendingEvents.clear()
        videoPlayback?.destroy()
        videoPlayback = null
        // resetAds also destroys the ads manager and drops the loader.
        resetAds()
        super.destroy()
    }

    @Keep
    companion object {
        /**
         * Registers the plugin under "dfpPlugin" with a factory that builds one per container.
         */
        val entry = PluginEntry.Container(name = DFPPlugin.name, factory = { DFPPlugin(it) })
        const val name = "dfpPlugin"
    }

    init {
        // Subscribes to playback changes as soon as the plugin is constructed.
        bindEventListeners()
    }


}
