/*
 * Seeks the active playback in response to double touches and plays fade and scale animations on
 * forward or backward indicator views. In init the plugin listens on core for the double-touch
 * event, and handleDoubleTouch reads the width and touch position from the event bundle. If the
 * active playback can seek, it passes these, with the playback position and duration, to a
 * SeekController built with forward and backward references to this plugin. seekForward and
 * seekBackward record the direction in isForward, seek, and scale a bubble. A successful seek
 * calls show, which runs the chosen side's layout and icon chain once until hide or the other side
 * clears the flags.
 */
package com.selvoro.video.player.quickseek

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.extensions.animate
import com.selvoro.video.player.util.TypefaceLoader
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.InternalEventData
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl
import io.meltaria.player.plugin.control.PlayButton
import io.meltaria.player.plugin.core.UICorePlugin

/* A Meltaria plugin that seeks on double touch and animates the quick seek indicators */
internal class QuickSeekPlugin(core: Core): UICorePlugin(core), QuickSeekController {
    /**
     * The entry's factory builds a new plugin for whichever Core it is given, under the name
     * declared here.
     */
    companion object : NamedType {
        override val name = "QuickSeekPlugin"
        val entry = PluginEntry.Core(name, { core -> QuickSeekPlugin(core) })
    }

    /**
     * These flags make initForward and initBackward run only once per side. Entering one side
     * clears the other's flag, so switching direction re-runs the layout and animations, and hide
     * clears both.
     */
    private var forwardInitialized = false
    private var backwardInitialized = false

    /**
     * Updated on every double touch, even when the playback cannot seek, because they are read
     * before the seek check.
     */
    private var touchX = 0f
    private var touchY = 0f

    /**
     * Built once on first access, and every finder below searches inside this root view.
     */
    override val view: ViewGroup by lazy { QuickSeekViewFactory(this).invoke() }

    private val seekCalculator: SeekController =
        SeekController(SeekForwardReference(this), SeekBackwardReference(this))

    /**
     * Null when core has no active playback. In that case seekForward and seekBackward skip the
     * seek but still animate their bubble.
     */
    val playback: Playback? get() = core.activePlayback

    /**
     * The second and third icons are hidden here so the icon chain always starts visually from the
     * first icon.
     */
    private fun showBackwardLayout() {
        layoutBackward.visibility = View.VISIBLE
        layoutForward.visibility = View.INVISIBLE
        backwardSecondImage.visibility = View.INVISIBLE
        backwardThirdImage.visibility = View.INVISIBLE
    }

    private fun showForwardLayout() {
        layoutForward.visibility = View.VISIBLE
        layoutBackward.visibility = View.INVISIBLE
        forwardSecondImage.visibility = View.INVISIBLE
        forwardThirdImage.visibility = View.INVISIBLE
    }

    /**
     * Each indicator view is looked up on first access and then cached. The first lookup also
     * forces the root view to be built.
     */
    private val forwardTextView: TextView by lazy { ForwardTextProvider(this).invoke() }

    private val backwardTextView: TextView by lazy { BackwardTextFinder(this).invoke() }

    private val backwardFirstImage: ImageView by lazy { BackwardFirstIconFinder(this).invoke() }

    private val backwardSecondImage: ImageView by lazy { BackwardSecondIconFinder(this).invoke() }

    private val backwardThirdImage: ImageView by lazy { BackwardThirdIconFinder(this).invoke() }

    private val forwardFirstImage: ImageView by lazy { ForwardIconLookup(this).invoke() }

    private val forwardSecondImage: ImageView by lazy { ForwardIcon2Provider(this).invoke() }

    private val forwardThirdImage: ImageView by lazy { ForwardIcon3Provider(this).invoke() }

    private val forwardBubbleView: View by lazy { QuickSeekBubbleLookup(this).invoke() }

    private val backwardBubbleView: View by lazy { BackwardBubbleFinder(this).invoke() }

    private val layoutForward: LinearLayout by lazy { ForwardLayoutProvider(this).invoke() }

    private val layoutBackward: LinearLayout by lazy { BackwardLayoutProvider(this).invoke() }

    private val typeface: Typeface by lazy { TypefaceLoader.instance() }

    /**
     * Holds the direction of the last seek. show, hideIcon and showIcon read it to choose a side.
     */
    private var isForward = false

    init {
        listenTo(core, InternalEvent.DID_DOUBLE_TOUCH_MEDIA_CONTROL.value, RestoreStateListener(this))
    }

    private fun initBackward() {
        if (backwardInitialized) return

        backwardInitialized = true
        forwardInitialized = false

        showBackwardLayout()

        showBackwardAnimations()
    }

    private fun initForward() {
        if (forwardInitialized) return

        forwardInitialized = true
        backwardInitialized = false

        showForwardLayout()

        showForwardAnimations()
    }

    private fun showBackwardAnimations() {
        showView()

        showBackwardText()
        showBackwardFirstIcon()
    }

    private fun showForwardAnimations() {
        showView()

        showForwardText()
        showForwardFirstIcon()
    }

    /**
     * isForward must be set before seek, because a successful seek calls show, which picks the
     * side from isForward. The bubble animates whether or not the seek succeeds.
     */
    internal fun seekBackward(seconds: Int) {
        isForward = false
        playback?.let { seek(it, seconds) }
        showBackwardBubble()
    }

    fun restoreState(bundle: Bundle) = handleDoubleTouch(bundle)

    /**
     * Both this method and showIcon act only on the first icon of the current direction.
     */
    override fun hideIcon() = if (isForward) hideForwardFirstIcon() else hideBackwardFirstIcon()

    override fun showIcon() = if (isForward) showForwardFirstIcon() else showBackwardFirstIcon()

    override fun resetLayout() {
        layoutForward.visibility = View.INVISIBLE
        layoutBackward.visibility = View.INVISIBLE
    }

    /**
     * Clears running animations on all six icons and hides them, whichever direction is active.
     */
    override fun resetIcon() {
        listOf(forwardFirstImage, forwardSecondImage, forwardThirdImage,
                backwardFirstImage, backwardSecondImage, backwardThirdImage).forEach {
            it.clearAnimation()
            it.visibility = View.INVISIBLE
        }
    }

    override fun resetBubble() = resetBubbles()

    /**
     * Shows every MediaControl plugin registered on core; showPlayerIcon does the same for each
     * PlayButton.
     */
    override fun showPlayerControls() = core.plugins.filterIsInstance<MediaControl>().forEach { it.show() }

    override fun showPlayerIcon() = core.plugins.filterIsInstance<PlayButton>().forEach { it.show() }

    /**
     * Touch coordinates are Float and are truncated by toInt, so 812.7f becomes 812. Position and
     * duration are also truncated to Int before they reach the calculator.
     */
    fun handleDoubleTouch(bundle: Bundle) {
        val width = bundle.getInt(InternalEventData.WIDTH.value)
        touchX = bundle.getFloat(InternalEventData.TOUCH_X_AXIS.value)
        touchY = bundle.getFloat(InternalEventData.TOUCH_Y_AXIS.value)

        // The method returns without seeking when there is no active playback or it reports that
        // it cannot seek.
        val playback = core.activePlayback?.takeIf { it.canSeek } ?: return

        seekCalculator.handleTap(width, touchX.toInt(), playback.position.toInt(), playback.duration.toInt())
    }

    /**
     * Grows the view from nothing to full width and 2.5 times its height over 300 ms. The pivot is
     * relative to the parent, so x 1 anchors it at the right edge and x 0 at the left, with y 0.5
     * at mid-height.
     */
    private fun animateBubble(view: View, getPivotX: Float, getPivotY: Float) {
        val anim = ScaleAnimation(
                0F, 1F,
                0F, 2.5F,
                Animation.RELATIVE_TO_PARENT, getPivotX,
                Animation.RELATIVE_TO_PARENT, getPivotY)

        anim.duration = 300
        anim.interpolator = LinearInterpolator()
        // fillAfter keeps the final scale once the animation ends, until resetBubbles clears it.
        anim.fillAfter = true

        view.startAnimation(anim)
    }

    /**
     * The lambda given to animate makes the view visible and then runs the follow-up action, which
     * chains the icon steps; the default does nothing extra.
     */
    private fun fadeIn(view: View, animId: Int, function: () -> Unit = NoOpFadeInAction()) {
        view.animate(animId) {
            view.visibility = View.VISIBLE
            function()
        }
    }

    /**
     * On success the plugin is shown and DID_TAP_QUICK_SEEK is triggered on the active container,
     * if there is one. On failure hide runs, which also clears both init flags.
     */
    private fun seek(playback: Playback, seconds: Int) {
        if (playback.seek(seconds)) {
            show()
            core.activeContainer?.trigger(PlayerEvent.DID_TAP_QUICK_SEEK.value)
        } else {
            hide()
        }
    }

    internal fun seekForward(seconds: Int) {
        isForward = true
        playback?.let { seek(it, seconds) }
        showForwardBubble()
    }

    /**
     * The mirror of fadeIn, making the view invisible before the follow-up action runs.
     */
    private fun fadeOut(view: View, animId: Int, function: () -> Unit = NoOpFadeOutAction()) {
        view.animate(animId) {
            view.visibility = View.INVISIBLE
            function()
        }
    }

    private fun showBackwardText() {
        fadeIn(backwardTextView, R.anim.anim_quick_seek_text_fade_in)
    }

    private fun showView() {
        fadeIn(view, R.anim.anim_quick_seek_text_fade_in)
    }

    private fun hideView() {
        fadeOut(view, R.anim.anim_quick_seek_text_fade_out)
    }

    /**
     * Both bubbles are reset first so only one bubble animates, and the other's retained fillAfter
     * scale is dropped.
     */
    private fun showForwardBubble() {
        resetBubbles()
        animateBubble(forwardBubbleView, 1f, 0.5f)
    }

    private fun showBackwardBubble() {
        resetBubbles()
        animateBubble(backwardBubbleView, 0f, 0.5f)
    }

    private fun resetBubbles() {
        forwardBubbleView.visibility = View.INVISIBLE
        forwardBubbleView.clearAnimation()
        backwardBubbleView.visibility = View.INVISIBLE
        backwardBubbleView.clearAnimation()
    }

    /**
     * Backward chain: the first icon fades in, then the second, then the third, whose action
     * starts hiding the first.
     */
    private fun showBackwardFirstIcon() {
        fadeIn(backwardFirstImage, R.anim.anim_quick_seek_fade_in) {
            showBackwardSecondIcon()
        }
    }

    private fun showBackwardSecondIcon() {
        fadeIn(backwardSecondImage, R.anim.anim_quick_seek_fade_in) {
            showBackwardThirdIcon()
        }
    }

    private fun showBackwardThirdIcon() {
        fadeIn(backwardThirdImage, R.anim.anim_quick_seek_fade_in) {
            hideBackwardFirstIcon()
        }
    }

    private fun showForwardFirstIcon() {
        fadeIn(forwardFirstImage, R.anim.anim_quick_seek_fade_in) {
            showForwardSecondIcon()
        }
    }

    private fun showForwardSecondIcon() {
        fadeIn(forwardSecondImage, R.anim.anim_quick_seek_fade_in) {
            showForwardThirdIcon()
        }
    }

    private fun showForwardText() {
        fadeIn(forwardTextView, R.anim.anim_quick_seek_text_fade_in)
    }

    private fun showForwardThirdIcon() {
        fadeIn(forwardThirdImage, R.anim.anim_quick_seek_fade_in) {
            hideForwardFirstIcon()
        }
    }

    /**
     * Each hide passes a named action to fadeOut. The second and third hide methods are internal,
     * so code elsewhere in the module can call them.
     */
    private fun hideBackwardFirstIcon() {
        fadeOut(backwardFirstImage, R.anim.anim_quick_seek_fade_out, OnBackwardFirstIconHidden(this))
    }

    internal fun hideBackwardSecondIcon() {
        fadeOut(backwardSecondImage, R.anim.anim_quick_seek_fade_out, OnBackwardSecondIconHidden(this))
    }

    internal fun hideBackwardThirdIcon() {
        fadeOut(backwardThirdImage, R.anim.anim_quick_seek_fade_out, OnBackwardThirdIconHidden(this))
    }

    private fun hideForwardFirstIcon() {
        fadeOut(forwardFirstImage, R.anim.anim_quick_seek_fade_out, OnForwardFirstIconHidden(this))
    }

    internal fun hideForwardSecondIcon() {
        fadeOut(forwardSecondImage, R.anim.anim_quick_seek_fade_out, OnForwardSecondIconHidden(this))
    }

    internal fun hideForwardText() {
        fadeOut(forwardTextView, R.anim.anim_quick_seek_text_fade_out)
    }

    internal fun hideForwardThirdIcon() {
        fadeOut(forwardThirdImage, R.anim.anim_quick_seek_fade_out, OnForwardThirdIconHidden(this))
    }

    internal fun hideBackwardText() {
        fadeOut(backwardTextView, R.anim.anim_quick_seek_text_fade_out)
    }

    /**
     * Clearing both flags lets the next show re-run the init for the same side.
     */
    override fun hide() {
        super<UICorePlugin>.hide()
        forwardInitialized = false
        backwardInitialized = false
    }

    /**
     * The typeface is applied to both text views before the plugin starts out hidden.
     */
    override fun render() {
        backwardTextView.typeface = typeface
        forwardTextView.typeface = typeface

        hide()
    }

    /**
     * The call to init after super.show is a no-op if that side is already initialized.
     */
    override fun show() {
        super.show()
        if (isForward) initForward() else initBackward()
    }
}
