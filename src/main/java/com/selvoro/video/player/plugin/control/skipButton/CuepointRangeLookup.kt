/*
 * Returns the second range that the window computes for its start cuepoint, which must be
 * non-null.
 */
package com.selvoro.video.player.plugin.control.skipButton

class CuepointRangeLookup(val interval: SkipCuepointWindow) :
        () -> IntRange {

  override fun invoke(): IntRange {
    return interval.getCuepointRange(interval.startCuepoint!!)
  }
}
