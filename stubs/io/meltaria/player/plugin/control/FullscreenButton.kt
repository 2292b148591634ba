// Stand-in for the outside io.meltaria player framework: the control that asks the app to enter or leave fullscreen.
package io.meltaria.player.plugin.control

import android.view.View
import android.widget.ImageButton
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core

open class FullscreenButton(core: Core) : MediaControl.Plugin(core, name) {

    companion object {
        const val name = "fullscreenButton"
    }

    override var panel: Panel = Panel.BOTTOM

    override var position: Position = Position.RIGHT

    open val resourceDrawable: Int
        get() = 0

    override val view: View by lazy {
        ImageButton(applicationContext).apply {
            if (resourceDrawable != 0) setImageResource(resourceDrawable)
            setOnClickListener { onClick() }
        }
    }

    init {
        listenTo(core, InternalEvent.DID_ENTER_FULLSCREEN.value) { view.isSelected = true }
        listenTo(core, InternalEvent.DID_EXIT_FULLSCREEN.value) { view.isSelected = false }
    }

    /** The app decides: the core only hears the request. */
    private fun onClick() {
        core.trigger(if (core.fullscreenState == Core.FullscreenState.FULLSCREEN) Event.EXIT_FULLSCREEN.value
                     else Event.REQUEST_FULLSCREEN.value)
    }

    override fun render() {
        view.isSelected = core.fullscreenState == Core.FullscreenState.FULLSCREEN
    }
}
