package com.selvoro.video.player.plugin.container.ga

/**
 * A playback timer that excludes the time while the playback is paused.
 */
class PlaybackTimer(clock: () -> Long) {

  /**
   * Starts paused, so nothing accumulates until resume is called.
   */
  private var paused = true

  private var lastTickMillis = 0L

  private var elapsedMillis = 0L

  private var clock = clock

  private val tickMillis = 1000L

  /**
   * Set a new clock function to be used for measurements.
   */
  fun setClock(clock: () -> Long) {
    this.clock = clock
  }

  fun reset() {
    elapsedMillis = 0L
    lastTickMillis = clock.invoke()
  }

  fun resume() {
    paused = false
    lastTickMillis = clock.invoke()
  }

  fun pause() {
    // adds the time elapsed since the last tick before stopping the measurement
    updateElapsed()
    paused = true
  }

  fun getElapsedSeconds() = updateElapsed()

  /**
   * Truncates: 2999 ms gives 2, and the remainder stays in elapsedMillis.
   */
  private fun computeSeconds(): Long = elapsedMillis / tickMillis

  private fun updateElapsed(): Long {
    // While paused the clock is not read, so paused time never counts.
    if (!paused) {
      val currentTime = clock.invoke()
      this.elapsedMillis += (currentTime - this.lastTickMillis)
      this.lastTickMillis = currentTime
    }
    return computeSeconds()
  }
}
