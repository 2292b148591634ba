/*
 * Hidden state that keeps its previous state, so a later asBottomAnimated can go back to the top
 * shown or top animation position.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

internal class DefaultState(buttonView: ButtonView,
                            private val previous: ButtonState? = null) :
    ButtonState(buttonView) {
    init {
        // Hides without animation after TopShownState or TopAnimationState, and with animation
        // otherwise, including a null previous.
        hide(previous !is TopShownState && previous !is TopAnimationState)
    }

    override fun asDefault(): ButtonState {
        return BottomState(buttonView)
    }

    override fun asBottomAnimated(): ButtonState {
        return if (previous is TopAnimationState) {
            TopAnimationState(buttonView, this)
        } else if (previous is TopShownState) {
            TopShownState(buttonView, this)
        } else {
            BottomState(buttonView, this)
        }
    }
}
