// Stand-in for the outside io.meltaria player framework: the playback of media URLs on the ExoPlayer stand-in (which decodes nothing), with its states, events, DVR and media options.
package io.meltaria.player.playback

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.ErrorInfoData
import io.meltaria.player.base.Event
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import io.meltaria.player.components.MediaOption
import io.meltaria.player.components.MediaOptionType
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.components.SUBTITLE_OFF

open class ExoPlayerPlayback @JvmOverloads constructor(source: String, mimeType: String? = null, options: Options = Options())
    : Playback(source, mimeType, options, name = "exoplayerplayback", supportsSource = supportsSource) {

    companion object {
        /** Media URLs: any source with a scheme that can be read. */
        val supportsSource: (String, String?) -> Boolean = { source, _ ->
            Uri.parse(source).scheme?.lowercase() in setOf("http", "https", "file", "content")
        }

        val entry = PlaybackEntry("exoplayerplayback", supportsSource) { source, mimeType, options ->
            ExoPlayerPlayback(source, mimeType, options)
        }

        /** Code of the ErrorInfo sent when the source can't be played. */
        const val PLAYBACK_ERROR_CODE = 0
        const val DEFAULT_MIN_DVR_SIZE = 60
        /** Further than this behind the live edge counts as DVR in use. */
        const val LIVE_EDGE_TOLERANCE = 10.0
        const val POSITION_UPDATE_MILLIS = 200L
    }

    var player: ExoPlayer? = null
        private set

    val bandwidthMeter = DefaultBandwidthMeter()

    protected var trackSelector: DefaultTrackSelector? = null

    private var currentState = State.IDLE
    private var ready = false
    private var dvrInUse = false
    private var stops = 0
    private val handler = Handler(Looper.getMainLooper())

    private val positionTicker = object : Runnable {
        override fun run() {
            triggerPosition()
            handler.postDelayed(this, POSITION_UPDATE_MILLIS)
        }
    }

    private val eventsListener = object : Player.DefaultEventListener() {
        override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            trackGroups?.let { setupMediaOptions(it) }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            onStateChanged(playWhenReady, playbackState)
        }

        override fun onPlayerError(error: Exception?) {
            onError(error)
        }
    }

    override val viewClass: Class<*>
        get() = FrameLayout::class.java

    override val state: State
        get() = currentState

    override val canPlay: Boolean
        get() = currentState != State.PLAYING && currentState != State.ERROR

    override val canPause: Boolean
        get() = (currentState == State.PLAYING || currentState == State.STALLING) &&
                (mediaType == MediaType.VOD || isDvrAvailable)

    override val canSeek: Boolean
        get() = ready && (mediaType == MediaType.VOD || isDvrAvailable)

    override val mediaType: MediaType
        get() = player?.takeIf { ready }?.let { if (it.isCurrentWindowDynamic) MediaType.LIVE else MediaType.VOD }
                ?: MediaType.UNKNOWN

    override val duration: Double
        get() = player?.takeIf { ready }?.let { it.duration / 1000.0 } ?: Double.NaN

    override val position: Double
        get() = player?.takeIf { ready }?.let { it.currentPosition / 1000.0 } ?: 0.0

    open val minDvrSize: Int
        get() = options[MeltariaOption.MIN_DVR_SIZE.value] as? Int ?: DEFAULT_MIN_DVR_SIZE

    override val isDvrAvailable: Boolean
        get() = mediaType == MediaType.LIVE && duration >= minDvrSize

    override val isDvrInUse: Boolean
        get() = isDvrAvailable && dvrInUse

    /** Epoch seconds where the live window starts: the date the playlist gives it, else now less the duration. */
    override val currentDate: Long?
        get() = if (mediaType == MediaType.LIVE) player?.windowStartTimeMs?.takeIf { it != ExoPlayer.TIME_UNSET }?.div(1000)
                ?: System.currentTimeMillis() / 1000 - duration.toLong() else null

    override val currentTime: Long?
        get() = currentDate?.let { it + position.toLong() }

    override val bitrate: Long?
        get() = player?.currentTrackSelections?.let { selections ->
            (0 until selections.length).mapNotNull { selections.get(it) }
                    .flatMap { selection -> (0 until selection.length()).map { selection.getFormat(it).bitrate.toLong() } }
                    .maxOrNull()?.takeIf { it > 0 }
        }

    override val avgBitrate: Long?
        get() = bandwidthMeter.bitrateEstimate.takeIf { it > 0 }

    open fun configureTrackSelector() {
        trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory(bandwidthMeter))
    }

    open fun addListeners() {
        player?.addListener(eventsListener)
    }

    open fun removeListeners() {
        player?.removeListener(eventsListener)
    }

    /** White text on a translucent black box. */
    open fun getSubtitleStyle(): CaptionStyleCompat =
            CaptionStyleCompat(Color.WHITE, 0x99000000.toInt(), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, null)

    /** The first play prepares the player on the source; it plays once the source is ready. */
    override fun play(): Boolean {
        if (!canPlay) return false
        val stopsBefore = stops
        trigger(Event.WILL_PLAY.value)
        // A listener of WILL_PLAY may have stopped this playback (e.g. to load another one).
        if (stops != stopsBefore) return false
        val current = player ?: createPlayer()
        // Played again after its end, it starts over.
        if (current.playbackState == Player.STATE_ENDED) current.seekTo(0)
        current.playWhenReady = true
        if (ready && current.playbackState == Player.STATE_READY) onStateChanged(true, Player.STATE_READY)
        return true
    }

    private fun createPlayer(): ExoPlayer {
        configureTrackSelector()
        val created = ExoPlayer(trackSelector, bandwidthMeter)
        player = created
        ready = false
        addListeners()
        @Suppress("UNCHECKED_CAST")
        created.prepare(source, options[MeltariaOption.SUBTITLES.value] as? Map<String, String>)
        return created
    }

    override fun pause(): Boolean {
        if (!canPause) return false
        trigger(Event.WILL_PAUSE.value)
        player?.playWhenReady = false
        stopTicker()
        currentState = State.PAUSED
        trigger(Event.DID_PAUSE.value)
        return true
    }

    override fun stop(): Boolean {
        stops++
        trigger(Event.WILL_STOP.value)
        stopTicker()
        releasePlayer()
        currentState = State.IDLE
        trigger(Event.DID_STOP.value)
        return true
    }

    override fun seek(seconds: Int): Boolean {
        if (!canSeek) return false
        val current = player ?: return false
        trigger(Event.WILL_SEEK.value)
        current.seekTo(seconds * 1000L)
        if (mediaType == MediaType.LIVE) setDvrInUse(position < duration - LIVE_EDGE_TOLERANCE)
        trigger(Event.DID_SEEK.value)
        triggerPosition()
        return true
    }

    override fun seekToLivePosition(): Boolean {
        if (mediaType != MediaType.LIVE) return false
        val current = player ?: return false
        trigger(Event.WILL_SEEK.value)
        current.seekTo(current.duration)
        setDvrInUse(false)
        trigger(Event.DID_SEEK.value)
        triggerPosition()
        return true
    }

    override fun destroy() {
        stops++
        stopTicker()
        releasePlayer()
        super.destroy()
    }

    private fun releasePlayer() {
        removeListeners()
        player?.release()
        player = null
        ready = false
        dvrInUse = false
    }

    private fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> if (currentState != State.STALLING) {
                currentState = State.STALLING
                trigger(Event.STALLING.value)
            }
            Player.STATE_READY -> {
                if (!ready) onFirstReady()
                if (playWhenReady && currentState != State.PLAYING) {
                    currentState = State.PLAYING
                    trigger(Event.PLAYING.value)
                    startTicker()
                }
            }
            Player.STATE_ENDED -> if (currentState != State.IDLE) {
                stopTicker()
                triggerPosition()
                currentState = State.IDLE
                player?.playWhenReady = false
                trigger(Event.DID_COMPLETE.value)
            }
        }
    }

    /** Ready the first time: READY, DVR events for a live window, then START_AT. */
    private fun onFirstReady() {
        ready = true
        trigger(Event.READY.value)
        if (mediaType == MediaType.LIVE) {
            trigger(Event.DID_CHANGE_DVR_AVAILABILITY.value)
            trigger(Event.DID_CHANGE_DVR_STATUS.value)
        }
        (options[MeltariaOption.START_AT.value] as? Number)?.toInt()?.takeIf { it > 0 && canSeek }?.let {
            player?.seekTo(it * 1000L)
            if (mediaType == MediaType.LIVE) setDvrInUse(position < duration - LIVE_EDGE_TOLERANCE)
        }
    }

    private fun onError(error: Exception?) {
        stopTicker()
        currentState = State.ERROR
        val extras = Bundle().apply { putSerializable(ErrorInfoData.EXCEPTION.value, error) }
        val info = ErrorInfo(error?.message ?: "Playback error", PLAYBACK_ERROR_CODE, extras)
        trigger(Event.ERROR.value, Bundle().apply { putParcelable(Event.ERROR.value, info) })
    }

    /** One option per audio and subtitle track, plus SUBTITLE_OFF; then SELECTED_MEDIA_OPTIONS. */
    private fun setupMediaOptions(trackGroups: TrackGroupArray) {
        for (i in 0 until trackGroups.length) {
            val group = trackGroups.get(i)
            for (j in 0 until group.length) {
                val format = group.getFormat(j)
                val mime = format.sampleMimeType ?: continue
                val name = format.language ?: format.id ?: continue
                when {
                    mime.startsWith("audio/") -> addAvailableMediaOption(MediaOption(name, MediaOptionType.AUDIO))
                    mime.startsWith("text/") || mime.startsWith("application/ttml") ->
                        addAvailableMediaOption(MediaOption(name, MediaOptionType.SUBTITLE))
                }
            }
        }
        availableMediaOptions(MediaOptionType.AUDIO).firstOrNull()?.let { setSelectedMediaOption(it) }
        if (availableMediaOptions(MediaOptionType.SUBTITLE).isNotEmpty()) {
            addAvailableMediaOption(SUBTITLE_OFF)
            setSelectedMediaOption(SUBTITLE_OFF)
        }
        selectMediaOptionsFromOptions()
    }

    /** The choice becomes the track selector's preferred language of its kind (none for SUBTITLE_OFF). */
    override fun setSelectedMediaOption(mediaOption: MediaOption) {
        super.setSelectedMediaOption(mediaOption)
        val selector = trackSelector ?: return
        val language = mediaOption.name.takeIf { it.isNotEmpty() }
        selector.parameters = selector.parameters.buildUpon().apply {
            if (mediaOption.type == MediaOptionType.AUDIO) setPreferredAudioLanguage(language) else setPreferredTextLanguage(language)
        }.build()
    }

    private fun setDvrInUse(value: Boolean) {
        if (dvrInUse == value) return
        dvrInUse = value
        trigger(Event.DID_CHANGE_DVR_STATUS.value)
    }

    private fun triggerPosition() {
        trigger(Event.DID_UPDATE_POSITION.value, Bundle().apply { putDouble("time", position) })
    }

    private fun startTicker() {
        handler.removeCallbacks(positionTicker)
        handler.postDelayed(positionTicker, POSITION_UPDATE_MILLIS)
    }

    private fun stopTicker() {
        handler.removeCallbacks(positionTicker)
    }
}
