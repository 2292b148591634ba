/*
 * Shows a skip button for the span between two cuepoint types and seeks past that span when the
 * button is tapped. Core events re-attach listeners to the active container and playback through
 * handler objects. The same route moves, shows or hides the button around media control,
 * scrubbing, fullscreen and modal panel changes. Cuepoints loaded by a container become a
 * SkipCuepointWindow. While playback is PLAYING, each position update lets that window drive
 * stateMachine. Listener ids are kept per source, so a container or playback switch, or destroy,
 * first drops the old subscriptions.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.annotation.Keep
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalPlayerEvent
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerEventData
import com.selvoro.video.player.extensions.animate
import com.selvoro.video.player.plugin.container.Cuepoint
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.core.UICorePlugin

@Keep
abstract class SkipButtonPlugin(core: Core,
                                name: String,
                                val startCuepointType: String,
                                val endCuepointType: String,
                                private val textContent: Int)
  : UICorePlugin(core, name = name), SkipButtonView {

  private val typeface by lazy(TypefaceFactory)
  internal val stateMachine by lazy(StateMachineFactory(this))

  /**
   * The value is negated so that moveToTop shifts the button up by the padding bump dimension,
   * since a negative y points upward.
   */
  private val paddingBump = -(applicationContext.resources
          .getDimension(R.dimen.skip_button_container_padding_bump))

  /**
   * Null until cuepoints load and cleared by resetCuepoints; while it is null, handleClick and
   * handlePositionUpdate do nothing.
   */
  private var cuepointSkipInterval: SkipCuepointWindow? = null

  private val containerListenerIds = ArrayList<String>()
  private val playbackListenerIds = ArrayList<String>()
  /**
   * Holds the running fade, so that a later show or hide can detach its listener before starting
   * another.
   */
  private var animation: Animation? = null

  override val view by lazy {
    LayoutInflater.from(applicationContext)
            .inflate(R.layout.skip_button_plugin, null) as RelativeLayout
  }

  private val textView by lazy(SkipButtonTextLookup(this))

  init {
    listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value, ContainerEventsSetup(this))
    listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value, PlaybackStateResetHandler(this))
    listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value, TopAnimatedHandler(this))
    listenTo(core, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value, BottomShownHandler(this))
    listenTo(core, InternalPlayerEvent.WILL_BEGIN_SCRUBBING.value, TopHiddenHandler(this))
    listenTo(core, InternalPlayerEvent.DID_FINISH_SCRUBBING.value, BottomAnimatedHandler(this))
    listenTo(core, InternalEvent.DID_ENTER_FULLSCREEN.value, TopStateHandler(this))
    listenTo(core, InternalEvent.DID_EXIT_FULLSCREEN.value, TopStateRepeatHandler(this))
    listenTo(core, InternalEvent.DID_OPEN_MODAL_PANEL.value, DefaultHiddenHandler(this))
    listenTo(core, InternalEvent.DID_CLOSE_MODAL_PANEL.value, DefaultStateHandler(this))
  }

  internal fun resetCuepoints() {
    this.cuepointSkipInterval = null
  }

  private fun createBundle() = Bundle().apply {
    putString(PlayerEventData.SKIP_BUTTON_LABEL.value, name)
  }

  private fun hideWithFade() {
    this.animation = animate(view, R.anim.skip_button_fade_out, HideButtonAction(this))
  }

  internal fun setupContainerEvents() {
    // Removing the previous container's listeners first keeps repeated container changes from
    // stacking duplicate handlers.
    stopContainerEvents()

    // With no active container nothing is subscribed and the id list stays empty.
    core.activeContainer?.let {
      containerListenerIds.add(listenTo(it, PlayerEvent.DID_LOAD_CUEPOINTS.value, CuepointsLoadedHandler(this)))

      containerListenerIds.add(listenTo(it, InternalEvent.WILL_LOAD_SOURCE.value, StateResetHandler(this)))
    }
  }

  internal fun setupPlaybackEvents() {
    stopPlaybackEvents()

    core.activePlayback?.let {
      playbackListenerIds.add(listenTo(it, InternalPlayerEvent.WILL_LOAD_MEDIA_METADATA.value, CuepointsResetHandler(this)))

      playbackListenerIds.add(listenTo(it, Event.DID_UPDATE_POSITION.value, PositionUpdateHandler(this)))
    }
  }

  private fun showWithFade() {
    show()
    animation = animate(view, R.anim.skip_button_fade_in)
  }

  private fun stopContainerEvents() {
    containerListenerIds.forEach { stopListening(it) }
    containerListenerIds.clear()
  }

  private fun stopPlaybackEvents() {
    playbackListenerIds.forEach { stopListening(it) }
    playbackListenerIds.clear()
  }

  private fun translateButton(yAxis: Float) {
    view.y = yAxis
  }

  private fun translateButtonWithAnimation(yAxis: Float) {
    ObjectAnimator.ofFloat(view, "translationY", yAxis).apply {
      duration = 200L
    }.start()
  }

  /**
   * Detaching the previous animation's listener keeps its callbacks from acting after a newer show
   * or hide has begun.
   */
  private fun unregisterAnimationListener() {
    animation?.setAnimationListener(null)
    animation = null
  }

  override fun render() {
    // The button starts hidden and appears only after a later show call.
    hide()

    textView.setTypeface(typeface)
    textView.setText(textContent)

    textView.setOnClickListener(SkipButtonClickListener(this))
  }

  override fun destroy() {
    // Clears the window and both listener sets before the base teardown runs.
    resetCuepoints()
    stopContainerEvents()
    stopPlaybackEvents()

    super.destroy()
  }

  override fun hide(animated: Boolean) {
    unregisterAnimationListener()

    // Only a visible button is hidden, so hiding an already hidden button starts no fade-out.
    if (visibility == UIPlugin.Visibility.VISIBLE) {
      if (animated) {
        hideWithFade()
      } else if (!animated) {
        hide()
      }
    }
  }

  override fun moveToBottom(animated: Boolean) {
    if (animated) {
      translateButtonWithAnimation(0.0f)
    } else if (!animated) {
      translateButton(0.0f)
    }
  }

  override fun moveToTop(animated: Boolean) {
    if (animated) {
      translateButtonWithAnimation(paddingBump)
    } else if (!animated) {
      translateButton(paddingBump)
    }
  }

  override fun show(animated: Boolean) {
    // Raising the view above its siblings keeps other views in the container from covering it.
    view.bringToFront()
    unregisterAnimationListener()

    if (animated) {
      showWithFade()
    } else if (!animated) {
      show()
    }

    // Reports the show to the active container with the plugin name as the label, even when the
    // button was already visible.
    core.activeContainer?.trigger(PlayerEvent.DID_SHOW_SKIP_BUTTON.value, createBundle())
  }

  fun handleClick() {
    // The button seeks to the window's endSeconds. With no window or no end value, neither the
    // click event nor the seek happens.
    cuepointSkipInterval?.endSeconds?.let {
      core.activeContainer?.trigger(PlayerEvent.SKIP_BUTTON_CLICKED.value, createBundle())

      core.activePlayback?.seek(it)
    }
  }

  internal fun handleLoadedCuepoints(eventData: Bundle?) {
    var startCuepoint: Cuepoint? = null
    var endCuepoint: Cuepoint? = null

    // Entries that are not Cuepoint are dropped, and a missing bundle or array leaves both ends
    // null.
    val cuepoints = eventData
            ?.getParcelableArray(PlayerEventData.CUEPOINTS_LOADED.value)
            ?.mapNotNull { it as? Cuepoint }
    cuepoints?.forEach {
      when (it.type) {
        // When several cuepoints share a type, the last one in the array wins. If both type
        // strings are equal, only the start branch ever matches.
        startCuepointType -> startCuepoint = it
        endCuepointType -> endCuepoint = it
      }
    }

    // A new window replaces the old one even when neither cuepoint type was found.
    cuepointSkipInterval = SkipCuepointWindow(startCuepoint, endCuepoint)
  }

  internal fun handlePositionUpdate(eventData: Bundle?) {
    // The NaN default marks a missing time key, so that case is skipped rather than read as zero.
    eventData?.getDouble("time", Double.NaN)?.let { interval ->
      if (!interval.isNaN()) {
        // Truncates toward zero, so 12.9 seconds becomes 12.
        val lastTransmittedPosition = interval.toInt()
        // Position updates in any state other than PLAYING leave the button where it is.
        if (core.activePlayback?.state == Playback.State.PLAYING) {
          cuepointSkipInterval?.updateForPosition(lastTransmittedPosition, stateMachine)
        }
      }
    }
  }
}
