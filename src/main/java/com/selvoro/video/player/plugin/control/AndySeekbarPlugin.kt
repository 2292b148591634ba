/*
 * Seekbar that adds DVR styling, a live marker and a thumbnail preview to the base seekbar. Render
 * styles the bar and attaches a global layout listener to the scrubber. bindEventListeners stops
 * the previous playback's listeners by their stored ids, then listens on the active playback for
 * metadata, DVR availability and DVR status events, which restyle the bar or feed the thumbnail
 * view. Touch down and touch up or cancel are re-sent as scrub start and end core events; dragging
 * shows and updates the thumbnail view, and stopDrag hides it.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.Keep
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.log.PlayerLog
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.control.thumbseek.ThumbseekView
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.SeekbarPlugin

@Keep
open class AndySeekbarPlugin(core: Core) : SeekbarPlugin(core) {

    @Keep
    companion object {
        val entry = PluginEntry.Core(SeekbarPlugin.name, AndySeekbarPluginFactory)

        /**
         * Created on first access and shared by every instance, since it lives in the companion
         * object.
         */
        val typeface: Typeface by lazy(AndySeekbarTypefaceProvider)
    }

    /**
     * Each view is found or built on first access by the given provider, which receives this
     * plugin.
     */
    override val backgroundView: View by lazy(AndySeekbarBackgroundViewFinder(this))

    override val bufferedBar: View by lazy(AndySeekbarBufferedBarFinder(this))

    override val positionBar: View by lazy(AndySeekbarPositionBarProvider(this))

    override val scrubberView: View by lazy(AndySeekbarScrubberProvider(this))

    override val view: ViewGroup by lazy(AndySeekbarLayoutProvider(this))

    open val thumbseekView: ThumbseekView by lazy(AndySeekbarThumbseekViewProvider(this))

    open val scrubberLiveView: View by lazy(AndySeekbarLiveScrubberProvider(this))

    /**
     * Ids returned by listenTo for events on the active playback, kept so they can be stopped on
     * rebinding or destroy.
     */
    internal val playbackListenerIds: MutableList<String> = mutableListOf()

    /**
     * At most one listener is held; each render replaces it with a new one.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The window's observer that runs the layout listener, kept by the listener while the view is
     * in the window: destroy comes after the view has left it.
     */
    internal var layoutObserver: ViewTreeObserver? = null

    /**
     * The plain style with the live marker is used when DVR is in use or unavailable, and the
     * marker shows only for non-VOD media. The DVR style without the marker is used when DVR is
     * available but not in use. Example: a live stream with DVR available and not in use gets the
     * DVR background and a hidden marker.
     */
    private fun changeSeekbarStyle() {
        if (isDvrInUse() || !isDvrAvailable()) {
            setSeekbarBackgroundColor(R.drawable.seekbar_position_background, R.drawable.scrubber_circle)

            scrubberLiveView.visibility = if (isVOD()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            setSeekbarBackgroundColor(R.drawable.seekbar_dvr_background, R.drawable.scrubber_circle_dvr)

            scrubberLiveView.visibility = View.GONE
        }
    }

    /**
     * With no active playback, both DVR checks and isVOD give false, so the plain style with a
     * visible live marker is chosen.
     */
    internal fun isDvrAvailable(): Boolean = core.activePlayback?.isDvrAvailable ?: false
    internal fun isDvrInUse(): Boolean = core.activePlayback?.isDvrInUse ?: false
    private fun isVOD(): Boolean = core.activePlayback?.mediaType == Playback.MediaType.VOD

    /**
     * Restyles the bar and switches the thumbnail view's DVR mode to match.
     */
    internal fun onDidChangeDvrAvailability() {
        changeSeekbarStyle()

        thumbseekView.setDvrMode(isDvrAvailable())
    }

    internal fun onDidChangeDvrStatus() {
        // Outside DVR use the position bar is moved to its end.
        if (!isDvrInUse()) {
            updatePosition(100.0)
        }
        changeSeekbarStyle()
    }

    /**
     * Reads the VideoInfo parcelable under the "videoInfo" key; a null bundle or missing value
     * leaves the thumbnail view unchanged.
     */
    internal fun onVideoLoaded(data: Bundle?) {
        PlayerLog.debug(name, "onVideoLoaded")
        if (data != null) {
            val videoInfo = data.getParcelable<VideoInfo>("videoInfo")
            videoInfo?.apply {
                thumbseekView.setVideoInfo(videoInfo)
            }
        }
    }

    /**
     * Hands the previous listener to removeGlobalLayoutListener before attaching a fresh
     * AndySeekbarLayoutListener to the scrubber's view tree.
     */
    private fun onViewRendered(view: View) {
        removeGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = AndySeekbarLayoutListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun setSeekbarBackgroundColor(@DrawableRes backgroundViewColor: Int, @DrawableRes scrubberViewDrawable: Int) {
        positionBar.setBackgroundResource(backgroundViewColor)
        scrubberView.setBackgroundResource(scrubberViewDrawable)
    }

    /**
     * Stops each stored listener and empties the list, so a second call finds nothing to stop.
     */
    private fun stopPlaybackListenersIds() {
        playbackListenerIds.forEach {
            stopListening(it)
        }
        playbackListenerIds.clear()
    }

    /**
     * Earlier playback listeners are stopped first, so after rebinding only the current playback's
     * three listeners remain; with no active playback none are added.
     */
    override fun bindEventListeners() {
        super.bindEventListeners()

        stopPlaybackListenersIds()

        core.activePlayback?.let { playback ->
            playbackListenerIds.add(listenTo(playback, PlayerEvent.DID_LOAD_MEDIA_METADATA.value, AndySeekbarVideoLoadedListener(this)))
            playbackListenerIds.add(listenTo(playback, Event.DID_CHANGE_DVR_AVAILABILITY.value, AndySeekbarDvrAvailabilityListener(this)))
            playbackListenerIds.add(listenTo(playback, Event.DID_CHANGE_DVR_STATUS.value, AndySeekbarDvrStatusListener(this)))
        }
    }

    /**
     * The view's observer may no longer be alive after the view leaves the window, so removal
     * through layoutObserver is attempted only if it is still alive. The field is cleared last so
     * both removals still get the listener.
     */
    override fun destroy() {
        super.destroy()

        stopPlaybackListenersIds()
        removeGlobalLayoutListener(globalLayoutListener)
        layoutObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = null
    }

    /**
     * Only down, up and cancel send scrub events on the core; other actions such as move send
     * nothing. The base handling runs in every case.
     */
    override fun handleTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> core.trigger(PlayerEvent.WILL_BEGIN_SCRUBBING.value)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> core.trigger(PlayerEvent.DID_FINISH_SCRUBBING.value)
        }
        return super.handleTouch(view, motionEvent)
    }

    override fun render() {
        super.render()

        onViewRendered(scrubberView)

        changeSeekbarStyle()
    }

    /**
     * A stream with DVR available gets a seekbar even when the base rule declines.
     */
    override fun shouldPresentSeekbar(): Boolean = super.shouldPresentSeekbar() || isDvrAvailable()

    override fun stopDrag() {
        super.stopDrag()

        thumbseekView.visibility = View.GONE
    }

    /**
     * Shown on every drag update and hidden again by stopDrag.
     */
    override fun updateDrag(position: Float) {
        thumbseekView.visibility = View.VISIBLE
        super.updateDrag(position)
    }

    override fun updatePosition(percentage: Double, dragEvent: Boolean) {
        super.updatePosition(percentage, dragEvent)

        // The thumbnail refreshes only for drag-driven updates during an active drag; a
        // playback-driven update mid-drag (dragEvent false, dragging true) skips it.
        if (dragEvent == dragging && dragging) {
            thumbseekView.updateThumbnail(
                    percentage,
                    core, recalculatePositionBarWidth(percentage),
                    backgroundView.width)
        }
    }
}
