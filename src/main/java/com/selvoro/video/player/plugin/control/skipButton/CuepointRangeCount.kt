/*
 * Counts the whole seconds from the window's start cuepoint to its end cuepoint, inclusive at both
 * ends (10 to 15 gives 6, and an end before the start gives 0); both cuepoints must be non-null.
 */
package com.selvoro.video.player.plugin.control.skipButton

class CuepointRangeCount(private val interval: SkipCuepointWindow) :
        () -> Int {

  override fun invoke(): Int {
    val start = interval.toSecondsOf(interval.startCuepoint!!)
    val end = interval.toSecondsOf(interval.endCuepoint!!)

    return IntRange(start, end).count()
  }
}
