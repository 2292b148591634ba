/*
 * Bottom state that hides the view with animation on entry, unless it follows another BottomState,
 * when it only re-pins the view at the bottom.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

internal class BottomState(buttonView: ButtonView,
                           previous: ButtonState? = null) :
    ButtonState(buttonView) {

    init {
        if (previous is BottomState) {
            moveToBottom(animate = false)
        } else {
            hide(animate = true)
        }
    }

    override fun asTop(): ButtonState {
        return BottomState(buttonView, this)
    }

    override fun asTopShown(): ButtonState {
        return TopShownState(buttonView, this)
    }

    /**
     * asBottom leads to TopAnimationState, which moves the view to the top without animation and
     * then shows it with animation.
     */
    override fun asBottom(): ButtonState {
        return TopAnimationState(buttonView, this)
    }

    override fun asBottomShown(): ButtonState {
        return BottomShownState(buttonView, this)
    }
}
