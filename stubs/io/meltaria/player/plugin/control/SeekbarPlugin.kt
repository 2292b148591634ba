// Stand-in for the outside io.meltaria player framework: the seek bar that follows the position of the active playback and seeks where it is dragged to.
package io.meltaria.player.plugin.control

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback

open class SeekbarPlugin(core: Core) : MediaControl.Plugin(core, name) {

    companion object {
        const val name = "seekbar"
    }

    override var panel: Panel = Panel.BOTTOM

    override var position: Position = Position.NONE

    override val view: ViewGroup by lazy {
        FrameLayout(applicationContext).also {
            it.addView(backgroundView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            it.addView(bufferedBar, FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
            it.addView(positionBar, FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
            it.addView(scrubberView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    open val backgroundView: View by lazy { View(applicationContext) }

    open val bufferedBar: View by lazy { View(applicationContext) }

    open val positionBar: View by lazy { View(applicationContext) }

    open val scrubberView: View by lazy { View(applicationContext) }

    var dragging: Boolean = false
        private set

    private var playbackListenerIds = listOf<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindEventListeners() }
    }

    open fun bindEventListeners() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds = core.activePlayback?.let {
            listOf(listenTo(it, Event.DID_UPDATE_POSITION.value) { bundle -> onPositionUpdate(bundle) },
                   listenTo(it, Event.READY.value) { updateVisibility() },
                   listenTo(it, Event.DID_COMPLETE.value) { updatePosition(100.0) })
        } ?: listOf()
        updateVisibility()
    }

    private fun onPositionUpdate(bundle: Bundle?) {
        val playback = core.activePlayback ?: return
        val time = bundle?.getDouble("time", playback.position) ?: playback.position
        if (playback.duration > 0) updatePosition(time * 100 / playback.duration)
    }

    private fun updateVisibility() {
        if (shouldPresentSeekbar()) show() else hide()
    }

    /** Only a seekable VOD shows the bar. */
    open fun shouldPresentSeekbar(): Boolean =
            core.activePlayback?.let { it.mediaType == Playback.MediaType.VOD && it.canSeek } ?: false

    /** Drags on the bar move it; lifting the finger seeks there. */
    open fun handleTouch(view: View, motionEvent: MotionEvent): Boolean {
        val playback = core.activePlayback ?: return false
        if (!playback.canSeek) return false
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                updateDrag(motionEvent.x)
            }
            MotionEvent.ACTION_MOVE -> updateDrag(motionEvent.x)
            MotionEvent.ACTION_UP -> {
                val width = backgroundView.width
                if (width > 0 && playback.duration > 0) {
                    val percentage = (motionEvent.x.coerceIn(0f, width.toFloat()) / width).toDouble()
                    playback.seek((percentage * playback.duration).toInt())
                }
                stopDrag()
            }
            MotionEvent.ACTION_CANCEL -> stopDrag()
        }
        return true
    }

    open fun updateDrag(position: Float) {
        val width = backgroundView.width
        if (width > 0) updatePosition(position.coerceIn(0f, width.toFloat()) * 100.0 / width, true)
    }

    open fun stopDrag() {
        dragging = false
    }

    /** Positions from the playback don't move the bar while it is dragged. */
    open fun updatePosition(percentage: Double, dragEvent: Boolean = false) {
        if (dragging && !dragEvent) return
        val width = recalculatePositionBarWidth(percentage)
        positionBar.layoutParams?.let {
            it.width = width
            positionBar.layoutParams = it
        }
        scrubberView.translationX = (width - scrubberView.width / 2).toFloat()
    }

    fun recalculatePositionBarWidth(percentage: Double): Int =
            (backgroundView.width * percentage.coerceIn(0.0, 100.0) / 100).toInt()

    fun removeGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        listener?.let { scrubberView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    override fun render() {
        view.setOnTouchListener { v, event -> handleTouch(v, event) }
        bindEventListeners()
    }

    override fun destroy() {
        super.destroy()
        playbackListenerIds = listOf()
    }
}
