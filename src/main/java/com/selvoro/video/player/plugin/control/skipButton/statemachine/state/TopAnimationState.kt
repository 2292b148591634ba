/*
 * Top animation state; its constructor picks view moves from the state it replaces. Its hidden
 * transitions decide whether DefaultState remembers it.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView

internal class TopAnimationState(buttonView: ButtonView, previous: ButtonState? = null) :
    ButtonState(buttonView) {

    init {
        if (previous is TopAnimationState) {
            moveToTop(animate = false)
        } else if (previous is BottomState || previous is DefaultState) {
            // The move comes first and without animation, so the view is already at the top when
            // it is shown.
            moveToTop(animate = false)
            show(animate = true)
        } else if (previous is BottomAnimationState) {
            // A null previous, as from TopShownState.asBottom, matches no branch and leaves the
            // view untouched.
            moveToTop(animate = true)
        }
    }

    override fun asTop(): ButtonState {
        return TopAnimationState(buttonView, this)
    }

    override fun asTopShown(): ButtonState {
        return TopShownState(buttonView)
    }

    override fun asBottomShown(): ButtonState {
        return BottomAnimationState(buttonView, this)
    }

    /**
     * Passing this lets DefaultState hide without animation and later return here through
     * asBottomAnimated. asDefaultHidden passes nothing, so that path hides with animation and then
     * leads to BottomState.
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
