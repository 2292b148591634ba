/*
 * Extends the base ExoPlayer playback to cap video resolution at the device's physical screen
 * size, read media type and minimum DVR size from options, style subtitles, and log every track
 * change. The companion's entry pairs the base class's source check with this module's factory, so
 * anything built from that entry is this subclass. addListeners and removeListeners wrap the base
 * calls and attach or detach one shared track-logging listener on the player, so they belong in
 * pairs.
 */
package com.selvoro.video.player.playback

import android.graphics.Color
import android.support.annotation.Keep

import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.util.TypefaceLoader
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Util

import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.log.Logger
import io.meltaria.player.playback.ExoPlayerPlayback

@Keep
class AndyExoplayerPlayback (source: String, mimeType: String? = null, options: Options = Options())
    : ExoPlayerPlayback(source, mimeType, options) {

    @Keep
    companion object {
        val tag = "AndyExoplayerPlayback"
        val entry = PlaybackEntry("exoplayerplayback", ExoPlayerPlayback.Companion.supportsSource, AndyExoplayerPlaybackFactory.instance)
    }

    /**
     * Fallback for minDvrSize when the option is missing or is not an Int.
     */
    private val DEFAULT_MIN_DVR_SIZE = 120
    /**
     * One instance is kept so that removeListeners detaches the same object addListeners attached.
     */
    private val tracksLoggerListener = AndyExoplayerPlayback.TracksLoggerListener()

    override fun addListeners() {
        super.addListeners()
        // When player is null, nothing is attached.
        player?.addListener(tracksLoggerListener)
    }

    /**
     * Builds an adaptive selector tied to the inherited bandwidth meter, then caps its maximum
     * video size before storing it.
     */
    override fun configureTrackSelector() {
        val trackSelectorFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(trackSelectorFactory)

        // Limit the quality according to phone physical screen size
        val realScreenSize = Util.getPhysicalDisplaySize(BaseObject.applicationContext)
        Logger.debug(tag, "Screen size: ${realScreenSize.y}/${realScreenSize.x}")
        // The height (y) is passed as max width and the width (x) as max height, so a portrait
        // 1080x1920 display caps tracks at 1920 wide by 1080 tall.
        trackSelector.parameters = trackSelector.parameters.buildUpon()
                .setMaxVideoSize(realScreenSize.y, realScreenSize.x)
                .build()

        this.trackSelector = trackSelector
    }

    // Module-wide access to the inherited bandwidth meter
    internal fun getBandwidthMeter(): DefaultBandwidthMeter = bandwidthMeter

    override val mediaType: MediaType
        get() {
            // A missing or non-String option falls back to the base class's mediaType.
            val option = options.options[InternalOption.MEDIA_TYPE.value] as? String
            return option?.let {
                when {
                    // Matching ignores case, so "live" or "LIVE" gives LIVE and any other string,
                    // such as "vod", gives VOD.
                    it.equals("Live", true) -> MediaType.LIVE
                    else -> MediaType.VOD
                }
            } ?: super.mediaType
        }

    /**
     * An Int option wins; a missing value or one of another type, such as a Long or a String,
     * yields 120.
     */
    override val minDvrSize: Int
        get() = options[MeltariaOption.MIN_DVR_SIZE.value] as? Int ?: DEFAULT_MIN_DVR_SIZE

    // Module-wide access to the inherited player
    internal fun getPlayer(): ExoPlayer? = player

    override fun getSubtitleStyle(): CaptionStyleCompat {
        // White text on black with alpha 0xB3 (about 70% opaque), a transparent window, no edge,
        // and the typeface the loader returns.
        return CaptionStyleCompat(Color.WHITE, 0xB3000000.toInt(), 0, CaptionStyleCompat.EDGE_TYPE_NONE, 0,
                TypefaceLoader.loadTypeface(BaseObject.applicationContext))
    }

    override fun removeListeners() {
        super.removeListeners()
        // Detaches the listener attached in addListeners; does nothing when player is null.
        player?.removeListener(tracksLoggerListener)
    }

    /**
     * Logs the available and selected tracks whenever they change; it only logs and leaves
     * playback untouched.
     */
    class TracksLoggerListener : Player.DefaultEventListener() {

        /**
         * Called when the available or selected tracks change.
         */
        override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            // Both sizes are logged first; either prints null when its argument is null.
            Logger.debug(tag, "onTracksChanged: ${trackGroups?.length}/${trackSelections?.length}")
            logTrackGroups(trackGroups)
            logTrackSelections(trackSelections)
        }

        private fun logTrackGroups(trackGroups: TrackGroupArray?) {
            trackGroups?.let {
                Logger.debug(tag, "All tracks")
                // The range 0..length-1 is empty when length is 0, so an empty array logs only its
                // header.
                for (i in 0..it.length-1) {
                    val trackGroup = it.get(i)
                    if (trackGroup != null) {
                        for (j in 0..trackGroup.length-1) {
                                Logger.debug(tag, "[$i][$j] ${Format.toLogString(trackGroup.getFormat(j))}")
                        }
                    }
                }
            }
        }

        private fun logTrackSelections(trackSelections: TrackSelectionArray?) {
            trackSelections?.let {
                Logger.debug(tag, "Available tracks")
                // A null entry means no track is selected for that renderer, and it is skipped.
                for (i in 0..it.length-1) {
                    val trackSelection = it.get(i)
                    if (trackSelection != null) {
                        for (j in 0..trackSelection.length()-1) {
                            Logger.debug(tag, "[$i][$j] ${Format.toLogString(trackSelection.getFormat(j))}")
                        }
                    }
                }
            }
        }
    }
}
