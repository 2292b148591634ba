/*
 * Top shown state; from BottomState or TopState its constructor animates the view in and up. From
 * DefaultState it snaps to the top and then animates in, and a repeat entry only re-pins it.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

internal class TopShownState(buttonView: ButtonView, previous: ButtonState? = null) :
    ButtonState(buttonView) {

    init {
        if (previous is TopShownState) {
            moveToTop(animate = false)
        } else if (previous is BottomState || previous is TopState) {
            show(animate = true)
            moveToTop(animate = true)
        } else if (previous is DefaultState) {
            moveToTop(animate = false)
            show(animate = true)
        }
    }

    override fun asTop(): ButtonState {
        return TopShownState(buttonView, this)
    }

    /**
     * With no previous, TopAnimationState's constructor matches no branch, so the view is left as
     * it is.
     */
    override fun asBottom(): ButtonState {
        return TopAnimationState(buttonView)
    }

    override fun asBottomShown(): ButtonState {
        return TopState(buttonView)
    }

    /**
     * DefaultState keeps this as previous, hides without animation and can later rebuild
     * TopShownState through asBottomAnimated.
     */
    override fun asTopHidden(): ButtonState {
        return DefaultState(buttonView, this)
    }

    override fun asBottomHidden(): ButtonState {
        return BottomState(buttonView)
    }

    override fun asDefaultHidden(): ButtonState {
        return DefaultState(buttonView)
    }
}
