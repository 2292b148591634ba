// Stand-in for the outside io.meltaria player framework: the control that plays or pauses the active playback and shows which one it will do.
package io.meltaria.player.plugin.control

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback

open class PlayButton(core: Core) : MediaControl.Plugin(core, name) {

    companion object {
        const val name = "playButton"
    }

    override var panel: Panel = Panel.CENTER

    override var position: Position = Position.CENTER

    /** Id, in resourceLayout, of the view that gets resourceDrawable; 0 for the root. */
    open val idResourceDrawable: Int
        get() = 0

    open val resourceDrawable: Int
        get() = 0

    /** Layout of the button; 0 builds a plain ImageButton. */
    open val resourceLayout: Int
        get() = 0

    override val view: View by lazy {
        val root = if (resourceLayout != 0) LayoutInflater.from(applicationContext).inflate(resourceLayout, null)
                   else ImageButton(applicationContext)
        val target = if (idResourceDrawable != 0) root.findViewById(idResourceDrawable) ?: root else root
        if (resourceDrawable != 0) {
            if (target is ImageView) target.setImageResource(resourceDrawable) else target.setBackgroundResource(resourceDrawable)
        }
        target.setOnClickListener { togglePlayPause() }
        root
    }

    private var playbackListenerIds = listOf<String>()

    init {
        bindCoreEvents()
    }

    open fun bindCoreEvents() {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlaybackEvents() }
        bindPlaybackEvents()
    }

    private fun bindPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds = core.activePlayback?.let {
            listOf(listenTo(it, Event.PLAYING.value) { showPauseIcon() },
                   listenTo(it, Event.DID_PAUSE.value) { showPlayIcon() },
                   listenTo(it, Event.DID_STOP.value) { showPlayIcon() },
                   listenTo(it, Event.DID_COMPLETE.value) { showPlayIcon() })
        } ?: listOf()
    }

    /** Pauses a playing playback that can pause, else plays. */
    fun togglePlayPause() {
        core.activePlayback?.let {
            if (it.state == Playback.State.PLAYING) {
                if (it.canPause) it.pause()
            } else if (it.canPlay) {
                it.play()
            }
        }
    }

    /** Selected means playing: the icon offers the pause. */
    open fun showPauseIcon() {
        view.isSelected = true
    }

    open fun showPlayIcon() {
        view.isSelected = false
    }

    override fun render() {
        if (core.activePlayback?.state == Playback.State.PLAYING) showPauseIcon() else showPlayIcon()
    }
}
