/*
 * Wraps the window's stateAt call for a fixed position, so the state can be computed later as a
 * function value.
 */
package com.selvoro.video.player.plugin.control.skipButton

class SkipStateLookup(private val interval: SkipCuepointWindow,
                      private val position: Int) : () -> SkipButtonState {

  override fun invoke(): SkipButtonState {
    return interval.stateAt(position)
  }
}
