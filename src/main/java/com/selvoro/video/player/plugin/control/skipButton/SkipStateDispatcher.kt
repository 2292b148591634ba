/*
 * Turns the window's state at a position into a state machine transition. An attached range shows
 * the button at the top, a time range moves it to the bottom, and an outside range hides it at the
 * bottom. Any other state leaves the machine untouched.
 */
package com.selvoro.video.player.plugin.control.skipButton

import com.selvoro.video.player.plugin.control.skipButton.statemachine.SkipButtonStateMachine

class SkipStateDispatcher(private val interval: SkipCuepointWindow,
                          private val position: Int,
                          private val stateMachine: SkipButtonStateMachine) : () -> Unit {

  override fun invoke() {
    when (interval.getStateAt(position)) {
      SkipButtonState.InAttachedTimeRange -> stateMachine.asTopShown()
      SkipButtonState.InOutsideTimeRange -> stateMachine.asBottomHidden()
      SkipButtonState.InTimeRange -> stateMachine.asBottom()
      else -> {}
    }
  }
}
