/*
 * Base of every skip button state: each state is both a transition target and a ButtonView. It
 * forwards hide, show and move calls to the wrapped view, so subclasses can act on the view
 * straight from their constructors.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine.state

import com.selvoro.video.player.plugin.control.skipButton.ButtonView
import com.selvoro.video.player.plugin.control.skipButton.statemachine.SkipButtonTransitions

// Transitions that a state does not override keep the current state.
internal abstract class ButtonState(val buttonView: ButtonView) :
    SkipButtonTransitions, ButtonView {

    /**
     * The return types narrow SkipButtonTransitions to ButtonState, so SkipButtonStateMachine can
     * store each result directly as its state.
     */
    override fun asDefault(): ButtonState {
        return this
    }

    override fun asTop(): ButtonState {
        return this
    }

    override fun asTopShown(): ButtonState {
        return this
    }

    override fun asBottom(): ButtonState {
        return this
    }

    override fun asBottomShown(): ButtonState {
        return this
    }

    override fun asTopAnimated(): ButtonState {
        return this
    }

    override fun asBottomAnimated(): ButtonState {
        return this
    }

    override fun asTopHidden(): ButtonState {
        return this
    }

    override fun asBottomHidden(): ButtonState {
        return this
    }

    override fun asDefaultHidden(): ButtonState {
        return this
    }

    /**
     * These calls pass to buttonView unchanged and record nothing here. A state knows the view's
     * position only through the type of the previous state handed to its constructor.
     */
    override fun hide(animate: Boolean) {
        buttonView.hide(animate)
    }

    override fun moveToBottom(animate: Boolean) {
        buttonView.moveToBottom(animate)
    }

    override fun moveToTop(animate: Boolean) {
        buttonView.moveToTop(animate)
    }

    override fun show(animate: Boolean) {
        buttonView.show(animate)
    }
}
