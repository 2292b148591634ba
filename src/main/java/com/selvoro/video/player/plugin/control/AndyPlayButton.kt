/*
 * Play/pause button that stays out of sight while the seekbar is being scrubbed. bindCoreEvents
 * adds listeners for the scrub start and end core events, and setScrubbing records the flag and
 * hides or shows the button. While the flag is set, the play and pause icon updates only change
 * the selected state and do not show the view, so a play state change during a scrub does not
 * bring the button back.
 */
package com.selvoro.video.player.plugin.control

import android.support.annotation.Keep
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.PlayButton

@Keep
class AndyPlayButton(core: Core) : PlayButton(core) {

    companion object {
        val entry = PluginEntry.Core(PlayButton.name, PlayButtonEntries.andyPlayButton)
    }

    private var scrubbing = false

    internal fun setScrubbing(value: Boolean) {
        scrubbing = value

        if (value) {
            hide()
        } else {
            show()
        }
    }

    override val idResourceDrawable: Int
        get() = R.id.play_pause_button

    override val resourceDrawable: Int
        get() = R.drawable.andy_play_button

    override val resourceLayout: Int
        get() = R.layout.button_plugin

    override fun bindCoreEvents() {
        super.bindCoreEvents()

        listenTo(core, PlayerEvent.WILL_BEGIN_SCRUBBING.value, AndyPlayButtonScrubStartListener(this))
        listenTo(core, PlayerEvent.DID_FINISH_SCRUBBING.value, AndyPlayButtonScrubEndListener(this))
    }

    override fun showPauseIcon() {
        if (!scrubbing) {
            show()
        }
        // The selected state tells pause from play, and it is updated even while hidden, so the
        // right icon is there when scrubbing ends.
        view.isSelected = true
    }

    override fun showPlayIcon() {
        if (!scrubbing) {
            show()
        }
        view.isSelected = false
    }
}
