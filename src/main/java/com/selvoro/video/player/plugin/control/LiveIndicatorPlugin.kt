/*
 * Media-control plugin in the bottom-left panel that shows a label only while the active playback
 * is live and not using DVR. Core events for active-playback changes and option updates go to
 * separate listener objects. DVR-status subscriptions on a playback are kept by id, so they can be
 * dropped when the playback changes and again on destroy. The label text comes from the player
 * options, and render applies the bold typeface before the first visibility check.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface
import android.support.annotation.Keep
import android.view.ViewGroup
import android.widget.TextView

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl

@Keep
class LiveIndicatorPlugin(core: Core) : MediaControl.Plugin(core, name) {
    override var panel: MediaControl.Plugin.Panel = MediaControl.Plugin.Panel.BOTTOM
    override var position: MediaControl.Plugin.Position = MediaControl.Plugin.Position.LEFT
    override val view: ViewGroup by lazy(LiveIndicatorLayoutProvider(this))

    private val watchingNowTextView: TextView by lazy(LiveIndicatorTextViewProvider(this))
    /**
     * Ids returned by listenTo for the current playback's subscriptions; it is emptied after
     * unsubscribing, so a rebind starts from an empty list.
     */
    private val playbackListenerIds: MutableList<String> = mutableListOf()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value,
                LiveIndicatorStartListener(this))
        listenTo(core, InternalEvent.DID_UPDATE_OPTIONS.value,
                LiveIndicatorTextListener(this))
    }

    internal fun bindPlaybackEventListeners() {
        // Unsubscribing first leaves at most one DVR-status listener alive across playback
        // changes; with no active playback nothing new is bound.
        stopPlaybackListeners()
        core.activePlayback?.apply {
            listenToDidChangeDvrStatus(this)
        }
    }

    private fun listenToDidChangeDvrStatus(playback: Playback) {
        playbackListenerIds += listenTo(playback, Event.DID_CHANGE_DVR_STATUS.value,
                LiveIndicatorVisibilityListener(this))
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach { id -> stopListening(id) }
        playbackListenerIds.clear()
    }

    internal fun updateLiveIndicatorVisibility() {
        // With no active playback both checks come out false, so the indicator hides; a live
        // stream with DVR in use also hides.
        val isLive = core.activePlayback?.mediaType == Playback.MediaType.LIVE
        val isInDvr = core.activePlayback?.isDvrInUse ?: false

        if (isLive && !isInDvr) {
            show()
        } else {
            hide()
        }
    }

    internal fun updateText() {
        val isLiveOption = core.options[PlayerOption.IS_LIVE_CONTENT.value]
        // A missing or non-Boolean option counts as not live, which selects the now label.
        val isLive = (isLiveOption as? Boolean) ?: false
        if (isLive) {
            watchingNowTextView.setText(R.string.live_indicator_label)
        } else if (!isLive){
            watchingNowTextView.setText(R.string.now_indicator_label)
        }
    }

    override fun destroy() {
        stopPlaybackListeners()
        super.destroy()
    }

    override fun render() {
        super.render()
        watchingNowTextView.typeface = typefaceOpenSansBold
        updateLiveIndicatorVisibility()
    }

    @Keep
    companion object {
        const val name = "liveIndicator"
        val entry = PluginEntry.Core(name, LiveIndicatorPluginFactory)

        val typefaceOpenSansBold: Typeface by lazy(OpenSansBoldTypefaceProvider)
    }
}
