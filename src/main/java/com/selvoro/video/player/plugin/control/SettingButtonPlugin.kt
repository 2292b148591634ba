package com.selvoro.video.player.plugin.control

import android.support.annotation.Keep
import android.view.View
import android.widget.TextView
import com.selvoro.video.player.R
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.MediaOptionType
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl

/**
 * The settings button of the media control: it opens the modal panel, where Modal lists the audio
 * and subtitle choices, and closes it again. It shows only while the active playback offers a
 * choice (more than one audio or subtitle option), and hides when a new source loads.
 */
@Keep
class SettingButtonPlugin(core: Core) : MediaControl.Plugin(core, name) {

    @Keep
    companion object {
        const val name = "settingButton"

        val entry = PluginEntry.Core(name, SettingButtonPluginFactory)
    }

    override var panel: Panel = Panel.BOTTOM

    override var position: Position = Position.RIGHT

    override val view: View by lazy {
        TextView(applicationContext).apply {
            setText(R.string.player_settings)
            setTextColor(resources.getColor(R.color.player_control))
            setPadding(24, 12, 24, 12)
            setOnClickListener { onClick() }
        }
    }

    private var modalPanelOpen = false
    private val containerListenerIds = mutableListOf<String>()
    private val playbackListenerIds = mutableListOf<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value, ContainerEventsBinder(this))
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value, PlaybackChangeHandler(this))
        listenTo(core, InternalEvent.DID_OPEN_MODAL_PANEL.value, ModalPanelOpenedHandler(this))
        listenTo(core, InternalEvent.DID_CLOSE_MODAL_PANEL.value) { modalPanelOpen = false }
        bindContainerEvents()
        onPlaybackChange()
    }

    private fun onClick() {
        core.trigger(if (modalPanelOpen) InternalEvent.CLOSE_MODAL_PANEL.value else InternalEvent.OPEN_MODAL_PANEL.value)
    }

    /**
     * A new source hides the button and closes the panel, whose choices belonged to the old one.
     */
    internal fun bindContainerEvents() {
        containerListenerIds.forEach { stopListening(it) }
        containerListenerIds.clear()
        core.activeContainer?.let {
            containerListenerIds.add(listenTo(it, InternalEvent.WILL_LOAD_SOURCE.value, SettingButtonHideHandler(this)))
            containerListenerIds.add(listenTo(it, InternalEvent.WILL_LOAD_SOURCE.value, CloseModalPanelHandler(this)))
        }
    }

    internal fun onPlaybackChange() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
        core.activePlayback?.let {
            playbackListenerIds.add(listenTo(it, Event.READY.value, MediaOptionsHandler(this)))
        }
        handleMediaOptions()
    }

    internal fun onModalPanelOpened() {
        modalPanelOpen = true
    }

    internal fun handleMediaOptions() {
        val playback = core.activePlayback
        val hasChoice = playback != null &&
                (playback.availableMediaOptions(MediaOptionType.AUDIO).size > 1 ||
                        playback.availableMediaOptions(MediaOptionType.SUBTITLE).size > 1)
        if (hasChoice) show() else hide()
    }

    override fun render() {
        handleMediaOptions()
    }
}
