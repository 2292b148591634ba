/*
 * Start state of the machine; its constructor keeps the view at the bottom after itself or
 * BottomState and otherwise hides it with animation, even with no previous.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

internal class BottomShownState(buttonView: ButtonView,
                                previous: ButtonState? = null) :
    ButtonState(buttonView) {

    init {
        if (previous is BottomShownState || previous is BottomState) {
            moveToBottom(animate = false)
        } else {
            hide(animate = true)
        }
    }

    override fun asTop(): ButtonState {
        return BottomShownState(buttonView, this)
    }

    override fun asTopShown(): ButtonState {
        return TopState(buttonView)
    }

    /**
     * BottomAnimationState, seeing this as previous, shows the view with animation.
     */
    override fun asBottom(): ButtonState {
        return BottomAnimationState(buttonView, this)
    }

    override fun asTopAnimated(): ButtonState {
        return BottomState(buttonView)
    }
}
