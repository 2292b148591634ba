// Stand-in for the outside io.meltaria player framework: the control that shows position and duration of the active playback.
package io.meltaria.player.plugin.control

import android.view.View
import android.widget.TextView
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval

/**
 * Shows the active playback's position and duration as text. It moves its listeners to each new
 * active playback. With no playback, or live media, the text is blank.
 */
open class TimeIndicatorPlugin(core: Core) : MediaControl.Plugin(core, name) {

    companion object {
        const val name = "timeIndicator"
    }

    override var panel: Panel = Panel.BOTTOM

    override var position: Position = Position.LEFT

    val textView: TextView = TextView(applicationContext)

    override val view: View
        get() = textView

    private var playbackListenerIds = listOf<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlaybackEvents() }
        bindPlaybackEvents()
    }

    private fun bindPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds = core.activePlayback?.let {
            listOf(listenTo(it, Event.DID_UPDATE_POSITION.value) { updateText() },
                   listenTo(it, Event.READY.value) { updateText() })
        } ?: listOf()
        updateText()
    }

    /** "position / duration"; live media shows no time. */
    private fun updateText() {
        val playback = core.activePlayback
        if (playback == null || playback.mediaType == Playback.MediaType.LIVE) {
            textView.text = ""
            return
        }
        val duration = if (playback.duration.isNaN()) 0.0 else playback.duration
        textView.text = "${playback.position.asTimeInterval()} / ${duration.asTimeInterval()}"
    }

    override fun render() {
        updateText()
    }
}
