/*
 * Shows a start-over button during live playback with DVR and, when clicked, seeks back to where
 * the current program began. Listeners on the core react to playback and container changes,
 * media-control show and hide, resizes and scrubbing. Per-container and per-playback listeners are
 * rebound whenever the active target changes, and their ids are kept so they can be removed.
 * Program updates from the container store currentProgram, and calculateSeekTime turns it into a
 * seek target. givenProgram splits callers into seekable and not-seekable branches, and safeShow
 * adds the live, DVR and media-control checks before showing.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Typeface
import android.os.Bundle
import android.support.annotation.Keep
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.CurrentProgramKey
import com.selvoro.video.player.base.PlayerInternalEvent
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.core.UICorePlugin

@Keep
class StartOverPlugin(core: Core) : UICorePlugin(core, name = name) {
    @Keep
    companion object {
        const val name = "startOver"
        val entry = PluginEntry.Core(name, StartOverPluginFactory)
    }

    /**
     * Built once on first use and applied to the label in render.
     */
    private val typeface by lazy { Typeface.create("sans-serif-medium", Typeface.BOLD) }

    /**
     * lazy accepts any () -> TextView, so StartOverTextLookup finds the label in the inflated view
     * on first access.
     */
    private val textView by lazy(StartOverTextLookup(this))

    private val containerView by lazy { view.findViewById<LinearLayout>(R.id.container) }

    override val view: ViewGroup by lazy {
        View.inflate(core.options.context, R.layout.start_over, null) as ViewGroup
    }

    /**
     * Ids of listeners on the current container; cleared on every rebind so only one container is
     * observed.
     */
    private val containerListenerIds = mutableListOf<String>()
    private val playbackListenerIds = mutableListOf<String>()
    private var currentProgram: LiveProgram? = null
    /**
     * Set by the media-control show and hide events; safeShow shows the button only while this is
     * true.
     */
    private var isMediaControlShowing = false

    init {
        bindCoreEvents()
    }

    fun bindContainerEvents() {
        // Old container listeners are removed first, so switching containers leaves none attached
        // to the previous one.
        stopContainerEvents()
        core.activeContainer?.let { activeContainer ->

            val action: (Bundle?) -> Unit = {
                handleUpdateLiveProgram(it)
            }

            containerListenerIds.add(
                listenTo(activeContainer, PlayerInternalEvent.DID_CHANGE_CURRENT_PROGRAM.value, action)
            )
        }
    }

    private fun bindCoreEvents() {
        // The program and position belong to the old playback, so state is reset before position
        // listening moves to the new one.
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { _: Any? ->
            resetStartOver()
            bindPlaybackEvents()
        }

        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) { _: Any? ->
            bindContainerEvents()
        }

        listenTo(core, InternalEvent.DID_HIDE_MEDIA_CONTROL.value) { _: Any? ->
            handleHideMediaControl()
        }

        listenTo(core, InternalEvent.DID_SHOW_MEDIA_CONTROL.value) { _: Any? ->
            handleShowMediaControl()
        }

        listenTo(
            core,
            InternalEvent.DID_RESIZE.value
        ) { _: Any? ->
            updateText()
        }

        // The button is hidden while scrubbing and re-evaluated when scrubbing ends, since the
        // seek target depends on position.
        listenTo(core, PlayerInternalEvent.WILL_BEGIN_SCRUBBING.value) {
            hide()
        }

        listenTo(core, PlayerInternalEvent.DID_FINISH_SCRUBBING.value) {
            safeShow()
        }
    }

    fun bindPlaybackEvents() {
        stopPlaybackEvents()
        core.activePlayback?.let {
            val action: (Bundle?) -> Unit = {
                handleUpdatePosition()
            }
            playbackListenerIds.add(listenTo(it, Event.DID_UPDATE_POSITION.value, action))
        }
    }

    // Playback position at which the current program started
    private fun calculateSeekTime() : Int? {
        // Example: currentTime 1000 and program startTime 940 give programTime 60; with position
        // 300 the seek target is 240. Any missing program or playback returns null.
        val currentProgram = this.currentProgram ?: return null
        val currentTime = core.activePlayback?.currentTime ?: return null
        val programTime = (currentTime - currentProgram.startTime).toInt()
        val currentLiveTime = (core.activePlayback?.position ?: return null)
        // If the program began before position 0, the result is not positive, for example position
        // 30 minus 60 gives -30.
        val seekTime: Int = (currentLiveTime - programTime.toDouble()).toInt()
        return seekTime
    }

    /**
     * Only a seek time above zero counts as seekable; null, zero and negative values take the
     * not-seekable branch. Callers pass only the branch they need.
     */
    private fun givenProgram(
            isSeekable: (Int) -> Unit = NoOpSeekAction(),
            isNotSeekable: () -> Unit = NoOpAction())  {

        val seekable = calculateSeekTime()?.takeIf { it > 0 }
        if (seekable != null) {
            isSeekable(seekable)
        } else {
            isNotSeekable()
        }
    }

    fun handleClick() {
        // The click event is triggered on the container before the seek; when nothing is seekable,
        // the click does nothing.
        givenProgram(
                isSeekable = { seekTime ->
                    core.activeContainer?.trigger(PlayerEvent.START_OVER_BUTTON_CLICKED.value)
                    core.activePlayback?.seek(seekTime)
                }
        )
    }

    fun handleHideMediaControl() {
        isMediaControlShowing = false
        hide()
    }

    fun handleShowMediaControl() {
        isMediaControlShowing = true
        safeShow()
    }

    fun handleUpdateLiveProgram(bundle: Bundle?) {
        // A null bundle or a missing key clears the program and hides the button.
        currentProgram = bundle?.getParcelable(CurrentProgramKey.CURRENT_LIVE_PROGRAM.value)
        if (currentProgram != null) {
            // The seekable branch goes through safeShow, so the live, DVR and media-control checks
            // still apply.
            givenProgram(isSeekable = { safeShow() }, isNotSeekable = { hide() })
        } else {
            hide()
        }
    }

    fun handleUpdatePosition() {
        // The target is rechecked only while the button is visible, and the button hides once the
        // target is no longer positive; this path never shows it.
        takeButtonIsVisible {
            givenProgram(isNotSeekable = { hide() })
        }
    }

    override fun hide() {
        super.hide()
        containerView.visibility = View.GONE
    }

    override fun render() {
        // The button starts hidden until a program and a visible media control allow it.
        hide()

        containerView.setOnClickListener(StartOverClickListener(this))
        textView.typeface = typeface
    }

    override fun show() {
        super.show()
        // bringToFront keeps the button drawn above sibling views.
        view.bringToFront()
        containerView.visibility = View.VISIBLE
    }

    override fun destroy() {
        // State is reset and listeners removed before the base teardown.
        resetStartOver()
        stopContainerEvents()
        stopPlaybackEvents()
        super.destroy()
    }

    fun resetStartOver() {
        hide()
        currentProgram = null
        isMediaControlShowing = false
    }

    private fun stopContainerEvents() {
        for (listenerId in containerListenerIds) {
            stopListening(listenerId)
        }
        containerListenerIds.clear()
    }

    private fun stopPlaybackEvents() {
        for (listenerId in playbackListenerIds) {
            stopListening(listenerId)
        }
        playbackListenerIds.clear()
    }

    fun updateText() {
        textView.setText(R.string.start_over)
        // The accessibility description mirrors the visible text.
        textView.contentDescription = textView.text
    }

    fun safeShow() {
        // All three conditions must hold: live with DVR, a positive seek target and a showing
        // media control.
        takeIsLiveWithDvr {
            givenProgram(isSeekable = { seekTime ->
                if(isMediaControlShowing) {
                    show()
                }
            })
        }
    }

    private fun takeIsLiveWithDvr(block:()->Unit) {
        // A null playback fails both comparisons, so the block is skipped.
        if (core.activePlayback?.mediaType == Playback.MediaType.LIVE &&
                core.activePlayback?.isDvrAvailable == true) {
            block()
        }
    }

    private fun takeButtonIsVisible(block:()->Unit) {
        if (visibility == UIPlugin.Visibility.VISIBLE) {
           block()
        }
    }
}
