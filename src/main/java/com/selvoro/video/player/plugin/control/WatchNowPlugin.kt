/*
 * Shows a tappable watch-now indicator only while a live stream is watched through DVR and the
 * media control is visible. Core events drive it: a change of active playback resets the indicator
 * and binds a DVR-status listener on the new playback, media-control show and hide events flip
 * isMediaControlShowing, and scrubbing events hide or re-check it. updateLiveIndicatorVisibility
 * is the one place that weighs all three conditions and calls show or hide. Listener ids taken
 * from the active playback are kept so they can be stopped before rebinding and on destroy.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface
import android.support.annotation.Keep
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

@Keep
class WatchNowPlugin(core: Core) : UICorePlugin(core, name = name) {
    override val view: ViewGroup by lazy(WatchNowLayoutProvider(this))
    private val container: LinearLayout by lazy(WatchNowContainerFinder(this))
    private val goWatchNowTextView: TextView by lazy(WatchNowTextViewProvider(this))
    /**
     * Holds the ids returned by listenTo on the current playback; stopPlaybackListeners stops each
     * one and then empties the list.
     */
    private val playbackListenerIds = mutableListOf<String>()
    /**
     * This is one of the three conditions the indicator needs; it starts false, so nothing shows
     * until the media control appears.
     */
    private var isMediaControlShowing = false

    @Keep
    companion object {
        const val name = "watchNow"
        val entry = PluginEntry.Core(name, WatchNowPluginFactory)
        /**
         * Shared by all instances and built once, on the first render that reads it.
         */
        val typefaceOpenSansRegular: Typeface by lazy(WatchNowTypefaceFactory)
    }

    init {
        // The indicator is reset before rebinding so anything shown for the old playback is hidden
        // and that playback's listeners are dropped.
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            resetWatchNow()
            bindPlaybackEventListeners()
        }
        listenTo(core, InternalEvent.DID_HIDE_MEDIA_CONTROL.value,
            WatchNowHideControlListener(this))
        listenTo(core, InternalEvent.DID_SHOW_MEDIA_CONTROL.value,
            WatchNowShowControlListener(this))
        listenTo(core, InternalEvent.DID_UPDATE_OPTIONS.value,
            WatchNowTextUpdateListener(this))
        listenTo(core, InternalEvent.DID_RESIZE.value,
            WatchNowTextRefreshListener(this))
        listenTo(core, PlayerEvent.WILL_BEGIN_SCRUBBING.value,
            WatchNowHideListener(this))
        listenTo(core, PlayerEvent.DID_FINISH_SCRUBBING.value,
            WatchNowLiveVisibilityListener(this))
    }

    internal fun bindPlaybackEventListeners() {
        // Stopping first keeps repeated calls from stacking duplicate subscriptions; if there is
        // no active playback, nothing is bound.
        stopPlaybackListeners()
        core.activePlayback?.listenToDidChangeDvrStatus()
    }

    override fun destroy() {
        super.destroy()
        resetWatchNow()
        stopPlaybackListeners()
    }

    override fun hide() {
        super.hide()
        container.visibility = View.GONE
    }

    internal fun handleHideMediaControl() {
        // The flag is cleared before hiding so any later visibility check also keeps the indicator
        // hidden.
        isMediaControlShowing = false
        hide()
    }

    internal fun handleShowMediaControl() {
        isMediaControlShowing = true
        updateLiveIndicatorVisibility()
    }

    /**
     * Inside run, this is the id list, so the playback and the plugin are reached through labels.
     */
    private fun Playback.listenToDidChangeDvrStatus() {
        playbackListenerIds.run {
            add(
                listenTo(this@listenToDidChangeDvrStatus,
                    Event.DID_CHANGE_DVR_STATUS.value,
                    WatchNowLiveIndicatorVisibilityListener(this@WatchNowPlugin)
                )
            )
        }
    }

    override fun render() {
        super.render()
        goWatchNowTextView.typeface = typefaceOpenSansRegular
        setWatchLiveOnClickListener()
        updateLiveIndicatorVisibility()
    }

    internal fun resetWatchNow() {
        hide()
        isMediaControlShowing = false
    }

    fun seekToLive() {
        core.activePlayback?.run {
            seekToLivePosition(); play()
            updateLiveIndicatorVisibility()
        }
    }

    private fun setWatchLiveOnClickListener() {
        container.setOnClickListener(WatchNowClickListener(this))
    }

    override fun show() {
        super.show()
        // Raises the view above its siblings so the indicator is not covered.
        view.bringToFront()
        container.visibility = View.VISIBLE
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach {
            stopListening(it)
        }
        playbackListenerIds.clear()
    }

    internal fun updateLiveIndicatorVisibility() {
        // With no playback, both flags come out false and the indicator hides. For example, a live
        // stream with DVR in use still hides while the control is hidden.
        val isLiveStream = core.activePlayback?.mediaType == Playback.MediaType.LIVE
        val isDvrInUse = core.activePlayback?.isDvrInUse ?: false
        if (isLiveStream && isDvrInUse && isMediaControlShowing) {
            show()
        } else {
            hide()
        }
    }

    internal fun updateText() {
        // A missing or non-Boolean option counts as false and selects watch_now_label.
        val isLiveContent = core.options[PlayerOption.IS_LIVE_CONTENT.value] as? Boolean ?: false
        val watchNowTextId = when (isLiveContent) {
            true -> R.string.watch_live_label
            else -> R.string.watch_now_label
        }
        with(goWatchNowTextView) {
            setText(watchNowTextId)
            // Copies the visible label so accessibility services read the same text.
            contentDescription = text
        }
    }
}
