// Stand-in for the outside io.meltaria player framework: the control bar that places the media control plugins in its panels, shows/hides them and hosts the modal panel.
package io.meltaria.player.plugin.control

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.InternalEventData
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.core.UICorePlugin

open class MediaControl(core: Core) : UICorePlugin(core, name) {

    companion object {
        const val name = "mediaControl"
        /** Controls hide themselves this long after the last touch while playing. */
        const val HIDE_DELAY_MILLIS = 3000L
    }

    /** A control of the bar: the panel and the place in it where its view goes. */
    open class Plugin(core: Core, name: String) : UICorePlugin(core, name) {

        enum class Panel { TOP, CENTER, BOTTOM, NONE }

        enum class Position { LEFT, CENTER, RIGHT, NONE }

        open var panel: Panel = Panel.NONE

        open var position: Position = Position.NONE
    }

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { if (core.activePlayback?.state == Playback.State.PLAYING) hide() }

    private val controlsLayer: FrameLayout by lazy { FrameLayout(applicationContext) }
    private val panels = HashMap<Plugin.Panel, LinearLayout>()
    private val sections = HashMap<Pair<Plugin.Panel, Plugin.Position>, LinearLayout>()

    /** The view that the modal of an opened panel goes into. */
    val modalPanel: FrameLayout by lazy {
        FrameLayout(applicationContext).apply { visibility = View.GONE }
    }

    var isEnabled = true
        private set

    var isModalPanelOpen = false
        private set

    private val gestureDetector by lazy {
        GestureDetector(applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                toggleVisibility()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                core.trigger(InternalEvent.DID_DOUBLE_TOUCH_MEDIA_CONTROL.value, Bundle().apply {
                    putInt(InternalEventData.WIDTH.value, view.width)
                    putFloat(InternalEventData.TOUCH_X_AXIS.value, e.x)
                    putFloat(InternalEventData.TOUCH_Y_AXIS.value, e.y)
                })
                return true
            }
        })
    }

    override val view: FrameLayout by lazy {
        FrameLayout(applicationContext).apply {
            setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
            addView(controlsLayer, matchParent())
            addView(modalPanel, matchParent())
        }
    }

    private var containerListenerIds = listOf<String>()
    private var playbackListenerIds = listOf<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) { bindContainerEvents() }
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlaybackEvents() }
        listenTo(core, InternalEvent.OPEN_MODAL_PANEL.value) { openModalPanel() }
        listenTo(core, InternalEvent.CLOSE_MODAL_PANEL.value) { closeModalPanel() }
        bindContainerEvents()
        bindPlaybackEvents()
    }

    private fun bindContainerEvents() {
        containerListenerIds.forEach { stopListening(it) }
        containerListenerIds = core.activeContainer?.let {
            listOf(listenTo(it, InternalEvent.DISABLE_MEDIA_CONTROL.value) { disable() },
                   listenTo(it, InternalEvent.ENABLE_MEDIA_CONTROL.value) { enable() })
        } ?: listOf()
    }

    private fun bindPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds = core.activePlayback?.let {
            listOf(listenTo(it, Event.PLAYING.value) { scheduleHide() },
                   listenTo(it, Event.DID_PAUSE.value) { show() },
                   listenTo(it, Event.DID_COMPLETE.value) { show() })
        } ?: listOf()
    }

    /** Controls of the bar, those that MEDIA_CONTROL_PLUGINS names first and in its order. */
    private fun controlPlugins(): List<Plugin> {
        val order = (core.options[MeltariaOption.MEDIA_CONTROL_PLUGINS.value] as? String)
                ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: listOf()
        return core.plugins.filterIsInstance<Plugin>()
                .filter { it.panel != Plugin.Panel.NONE }
                .sortedBy { order.indexOf(it.name).let { index -> if (index < 0) order.size else index } }
    }

    override fun render() {
        controlsLayer.removeAllViews()
        panels.clear()
        sections.clear()
        controlPlugins().forEach { plugin ->
            plugin.view?.let { child ->
                (child.parent as? ViewGroup)?.removeView(child)
                section(plugin.panel, plugin.position).addView(child)
            }
            plugin.render()
        }
    }

    private fun section(panel: Plugin.Panel, position: Plugin.Position): LinearLayout =
            sections.getOrPut(Pair(panel, position)) {
                val panelView = panels.getOrPut(panel) {
                    LinearLayout(applicationContext).also {
                        it.orientation = LinearLayout.VERTICAL
                        controlsLayer.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, when (panel) {
                            Plugin.Panel.TOP -> Gravity.TOP
                            Plugin.Panel.CENTER -> Gravity.CENTER
                            else -> Gravity.BOTTOM
                        }))
                    }
                }
                LinearLayout(applicationContext).also {
                    it.orientation = LinearLayout.HORIZONTAL
                    it.gravity = when (position) {
                        Plugin.Position.LEFT -> Gravity.START or Gravity.CENTER_VERTICAL
                        Plugin.Position.RIGHT -> Gravity.END or Gravity.CENTER_VERTICAL
                        else -> Gravity.CENTER
                    }
                    panelView.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }

    private fun toggleVisibility() {
        if (visibility == UIPlugin.Visibility.VISIBLE) hide() else show()
    }

    private fun scheduleHide() {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, HIDE_DELAY_MILLIS)
    }

    /** Shows the controls (not while disabled), and hides them again later while playing. */
    override fun show() {
        if (!isEnabled) return
        if (visibility != UIPlugin.Visibility.VISIBLE) {
            core.trigger(InternalEvent.WILL_SHOW_MEDIA_CONTROL.value)
            visibility = UIPlugin.Visibility.VISIBLE
            controlsLayer.visibility = View.VISIBLE
            core.trigger(InternalEvent.DID_SHOW_MEDIA_CONTROL.value)
        }
        scheduleHide()
    }

    override fun hide() {
        handler.removeCallbacks(hideRunnable)
        if (visibility == UIPlugin.Visibility.HIDDEN) return
        core.trigger(InternalEvent.WILL_HIDE_MEDIA_CONTROL.value)
        visibility = UIPlugin.Visibility.HIDDEN
        controlsLayer.visibility = View.GONE
        core.trigger(InternalEvent.DID_HIDE_MEDIA_CONTROL.value)
    }

    fun disable() {
        hide()
        isEnabled = false
    }

    fun enable() {
        isEnabled = true
        show()
    }

    /** Shows the modal panel and hands its view to DID_OPEN_MODAL_PANEL listeners. */
    fun openModalPanel() {
        if (isModalPanelOpen) return
        isModalPanelOpen = true
        hide()
        modalPanel.visibility = View.VISIBLE
        core.trigger(InternalEvent.DID_OPEN_MODAL_PANEL.value, Bundle().apply {
            putSerializable("modalPanelView", hashMapOf<String, Any>("modalPanelView" to modalPanel))
        })
    }

    fun closeModalPanel() {
        if (!isModalPanelOpen) return
        isModalPanelOpen = false
        modalPanel.visibility = View.GONE
        core.trigger(InternalEvent.DID_CLOSE_MODAL_PANEL.value)
        show()
    }

    override fun destroy() {
        handler.removeCallbacks(hideRunnable)
        super.destroy()
    }

    private fun matchParent() = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
