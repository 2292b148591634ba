/*
 * Holds the skip button's current ButtonState and forwards each transition call to it, storing
 * whatever state object that call returns. Every transition returns the machine itself, so calls
 * can be chained. The states act on the shared ButtonView from their constructors, so the view
 * changes at the moment a new state is built. reset puts both the view and the state back to the
 * start.
 */
package com.selvoro.video.player.plugin.control.skipButton.statemachine

import com.selvoro.video.player.plugin.control.skipButton.ButtonView
import com.selvoro.video.player.plugin.control.skipButton.statemachine.state.BottomShownState
import com.selvoro.video.player.plugin.control.skipButton.statemachine.state.ButtonState

class SkipButtonStateMachine(private val buttonView: ButtonView) :
    SkipButtonTransitions {
    /**
     * Starts as a BottomShownState with no previous state, and building it calls hide(animate =
     * true) on the view.
     */
    private var state: ButtonState = createInitialState()

    /**
     * Each transition below replaces state with the current state's answer to the same call. A
     * state that does not override a call returns itself, so nothing changes.
     */
    override fun asDefault(): SkipButtonTransitions {
        this.state = this.state.asDefault()
        return this
    }

    override fun asTop(): SkipButtonTransitions {
        this.state = this.state.asTop()
        return this
    }

    override fun asTopShown(): SkipButtonTransitions {
        this.state = this.state.asTopShown()
        return this
    }

    override fun asBottom(): SkipButtonTransitions {
        this.state = this.state.asBottom()
        return this
    }

    override fun asBottomShown(): SkipButtonTransitions {
        this.state = this.state.asBottomShown()
        return this
    }

    override fun asTopAnimated(): SkipButtonTransitions {
        this.state = this.state.asTopAnimated()
        return this
    }

    override fun asBottomAnimated(): SkipButtonTransitions {
        this.state = this.state.asBottomAnimated()
        return this
    }

    override fun asTopHidden(): SkipButtonTransitions {
        this.state = this.state.asTopHidden()
        return this
    }

    override fun asBottomHidden(): SkipButtonTransitions {
        this.state = this.state.asBottomHidden()
        return this
    }

    override fun asDefaultHidden(): SkipButtonTransitions {
        this.state = this.state.asDefaultHidden()
        return this
    }

    /**
     * The position entered the window after the start cuepoint: the button appears where the
     * controls leave room for it.
     */
    fun toShouldAppear(): SkipButtonTransitions = asBottom()

    /**
     * Hides the view and moves it to the bottom without animation, then builds a fresh
     * BottomShownState, which also calls hide(animate = true).
     */
    fun reset() {
        buttonView.hide(false)
        buttonView.moveToBottom(false)
        state = createInitialState()
    }

    private fun createInitialState() = BottomShownState(buttonView)
}
