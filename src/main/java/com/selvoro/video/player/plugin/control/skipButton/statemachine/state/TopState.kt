/*
 * Top state that hides the view with animation on entry, unless it follows another TopState, when
 * it only re-pins the view at the top.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

internal class TopState(buttonView: ButtonView, previous: ButtonState? = null) :
    ButtonState(buttonView) {

    init {
        if (previous is TopState) {
            moveToTop(animate = false)
        } else {
            hide(animate = true)
        }
    }

    override fun asTop(): ButtonState {
        return TopState(buttonView, this)
    }

    override fun asBottom(): ButtonState {
        return BottomAnimationState(buttonView, this)
    }

    /**
     * TopShownState, seeing this as previous, shows the view with animation and then animates it
     * to the top.
     */
    override fun asTopAnimated(): ButtonState {
        return TopShownState(buttonView, this)
    }

    override fun asBottomHidden(): ButtonState {
        return BottomShownState(buttonView, this)
    }
}
