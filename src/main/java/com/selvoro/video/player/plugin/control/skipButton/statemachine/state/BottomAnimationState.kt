/*
 * Bottom animation state; its constructor picks a view action from the state it replaces, and it
 * answers only four transitions.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

internal class BottomAnimationState(buttonView: ButtonView,
                                    previous: ButtonState?) :
    ButtonState(buttonView) {

    /**
     * A repeat entry only re-pins the view at the bottom, and a shown or top predecessor gets an
     * animated show. TopAnimationState gets an animated move down, and a null previous does
     * nothing.
     */
    init {
        if (previous is BottomAnimationState) {
            moveToBottom(animate = false)
        } else if (previous is BottomShownState || previous is TopState) {
            show(animate = true)
        } else if (previous is TopAnimationState) {
            moveToBottom(animate = true)
        }
    }

    override fun asTop(): ButtonState {
        return BottomAnimationState(buttonView, this)
    }

    override fun asTopShown(): ButtonState {
        return TopState(buttonView)
    }

    override fun asTopAnimated(): ButtonState {
        return TopAnimationState(buttonView, this)
    }

    /**
     * BottomShownState then hides the view with animation, since this is neither a bottom-shown
     * nor a bottom state.
     */
    override fun asBottomHidden(): ButtonState {
        return BottomShownState(buttonView, this)
    }
}
