package com.selvoro.video.player.plugin.control.skipButton.statemachine

/**
 * The events that move the skip button between its states: the position entering (asBottom) or
 * leaving (asBottomHidden) the cuepoint window, the media control showing (asTopAnimated) or
 * hiding (asBottomShown), scrubbing or a modal hiding it for a while (asTopHidden, asDefaultHidden)
 * and bringing it back (asBottomAnimated, asDefault), and a re-layout (asTop).
 */
interface SkipButtonTransitions {
    fun asDefault(): SkipButtonTransitions
    fun asTop(): SkipButtonTransitions
    fun asTopShown(): SkipButtonTransitions
    fun asBottom(): SkipButtonTransitions
    fun asBottomShown(): SkipButtonTransitions
    fun asTopAnimated(): SkipButtonTransitions
    fun asBottomAnimated(): SkipButtonTransitions
    fun asTopHidden(): SkipButtonTransitions
    fun asBottomHidden(): SkipButtonTransitions
    fun asDefaultHidden(): SkipButtonTransitions
}
