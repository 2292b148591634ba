/*
 * Shows a centered animated spinner over the player while the active playback stalls, is about to
 * play, or loads or starts an ad. The spinner hides on playing, pause, stop, completion or error.
 * Listeners are layered: the core layer handles active-container changes and modal panel open and
 * close, the container layer handles playback changes, and the playback layer handles the show and
 * hide events. Each rebind hides the spinner and removes this plugin's listeners, then rebuilds
 * the layers from the core down. The view is a full-size LinearLayout holding one ProgressBar; the
 * visibility setter toggles it, and the state setter binds or unbinds the core listeners.
 */
package com.selvoro.video.player.plugin.container

import android.content.Context
import android.os.Bundle
import android.support.annotation.Keep
import android.support.graphics.drawable.AnimatedVectorDrawableCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.Plugin
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.core.UICorePlugin

@Keep
open class PlayerLoadingPlugin(core: Core) : UICorePlugin(core, name = name) {

    @Keep
    companion object : NamedType {
        /**
         * Used both as this plugin's name and as the key of its factory entry.
         */
        override var name: String = "spinner"

        val entry = PluginEntry.Core(
                name,
                PlayerLoadingPluginFactory
        )
    }

    /**
     * Created at construction with the application context, and returned as this plugin's view.
     */
    private var spinnerLayout: LinearLayout? = LinearLayout(applicationContext)

    /**
     * Set back to true by checkIfShouldShowLoading before it checks for stalling.
     */
    internal var canShowLoading = true

    private val playbackListenerIds = mutableListOf<String>()

    /**
     * Every state change hides the spinner; only ENABLED binds core listeners again, and any other
     * state removes all listeners.
     */
    override var state: Plugin.State = Plugin.State.ENABLED
        set(value) {
            if (value == Plugin.State.ENABLED) {
                bindEventListeners()
            } else {
                stopListening()
            }
            visibility = UIPlugin.Visibility.HIDDEN
            field = value
        }

    override var visibility: UIPlugin.Visibility = UIPlugin.Visibility.HIDDEN
        set(value) {
            if (value == UIPlugin.Visibility.VISIBLE) {
                // Brought to front so the spinner draws above sibling views in the player.
                view?.bringToFront()
                spinnerLayout?.visibility = View.VISIBLE
            } else {
                // INVISIBLE, not GONE, so the layout keeps its place while hidden.
                spinnerLayout?.visibility = View.INVISIBLE
            }
            field = value
        }

    /**
     * Stored as fields so the same function objects serve several show and hide events.
     */
    private val startAnimating: (Bundle?) -> Unit = ShowLoadingHandler(this)

    private val stopAnimating: (Bundle?) -> Unit = HideLoadingHandler(this)

    init {
        setupSpinnerLayout()
        bindEventListeners()
    }

    internal fun bindContainerListeners() {
        // Hidden before unbinding so a spinner from the previous container is not left on screen.
        stopAnimating(null)
        // This drops the core listeners too, which is why bindEventListeners runs again right
        // after.
        stopListening()

        bindEventListeners()
        core.activeContainer?.let { container ->
            listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, PlayerLoadingVisibilityAction(this))
        }
    }

    private fun bindEventListeners() {
        // Core-level layer: an active container change rebinds the container listeners, and the
        // modal panel events turn loading off and then back on.
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value, PlayerLoadingContainerListenersAction(this))

        listenTo(core, InternalEvent.DID_OPEN_MODAL_PANEL.value, DisableLoadingHandler(this))
        listenTo(core, InternalEvent.DID_CLOSE_MODAL_PANEL.value, CheckLoadingHandler(this))
    }

    /**
     * Full rebind from the top: core, then container, then the playback events that show or hide
     * the spinner.
     */
    internal fun bindLoadingVisibilityCallBacks() {
        stopAnimating(null)
        stopListening()

        bindContainerListeners()
        // With no active container or playback, only the core and container layers stay bound.
        core.activeContainer?.let { container ->
            container.playback?.let { playback ->
                playbackListenerIds.addAll(
                        listOf(
                                listenTo(playback, Event.STALLING.value, startAnimating),
                                listenTo(playback, Event.WILL_PLAY.value, startAnimating),
                                listenTo(playback, Event.PLAYING.value, stopAnimating),
                                listenTo(playback, Event.DID_STOP.value, stopAnimating),
                                listenTo(playback, Event.DID_PAUSE.value, stopAnimating),
                                listenTo(playback, Event.DID_COMPLETE.value, stopAnimating),
                                listenTo(playback, Event.ERROR.value, stopAnimating),
                                listenTo(playback, PlayerEvent.DID_LOAD_AD.value, startAnimating),
                                listenTo(playback, PlayerEvent.WILL_PLAY_AD.value, startAnimating),
                                listenTo(playback, PlayerEvent.PLAYING_AD.value, stopAnimating),
                                listenTo(playback, PlayerEvent.DID_COMPLETE_AD.value, stopAnimating)
                        )
                )
            }
        }
    }

    internal fun checkIfShouldShowLoading() {
        canShowLoading = true
        val playback = core.activeContainer?.playback
        // Shows the spinner again only if playback is still stalling when the panel closes.
        if (playback?.state == Playback.State.STALLING) startAnimating(null)
    }

    private fun createProgressbar(context: Context): ProgressBar {
        return ProgressBar(context).apply {
            id = R.id.progress_bar
            // The animated vector drawable gives the indeterminate bar its spinning look.
            indeterminateDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.vector_spinner_animation)
        }
    }

    private fun setupSpinnerLayout() {
        spinnerLayout?.apply {
            // Full-size layout with centered gravity keeps the bar in the middle of the player.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            addView(createProgressbar(applicationContext))
        }
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
    }

    override fun destroy() {
        // Playback listener ids are tracked here, so they are released before base teardown.
        stopPlaybackListeners()
        super.destroy()
    }

    override val view: View?
        get() = spinnerLayout
}
