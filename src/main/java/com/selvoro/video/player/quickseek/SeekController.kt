/*
 * Splits a tap by its horizontal position into a backward or forward seek of 10, clamped to 0 and
 * to the duration. The target goes to the matching callback.
 */
package com.selvoro.video.player.quickseek

class SeekController(
        private val onForwardRequest: (Int) -> Unit,
        private val onBackwardRequest: (Int) -> Unit) {

    private val seekStep = 10

    fun handleTap(width: Int, x: Int, position: Int, duration: Int) {

        if (width == 0) return

        // With width 1080, a tap at x=539 seeks back and a tap at x=540 seeks forward.
        if (x < width / 2) {
            requestBackward(position)
        } else {
            requestForward(position, duration)
        }
    }

    private fun requestBackward(position: Int) {

        if (position >= seekStep) {
            onBackwardRequest(position - seekStep)
        } else {
            onBackwardRequest(0)
        }
    }

    private fun requestForward(position: Int, duration: Int) {

        // Position 95 of a duration of 100 requests 100, not 105.
        if (position <= duration - seekStep) {
            onForwardRequest(position + seekStep)
        } else {
            onForwardRequest(duration)
        }
    }
}
