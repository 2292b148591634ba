/*
 * Classifies a playback position in seconds against a start and an end cuepoint, and drives the
 * skip button state machine from the result. Cuepoint times are turned into whole seconds before
 * any comparison. The start cuepoint opens a five-second active range, which sits inside a lead
 * range that stops half a second before the end cuepoint. Nothing is evaluated unless both
 * cuepoints exist and the end lies at least ten seconds after the start.
 */
package com.selvoro.video.player.plugin.control.skipButton

import com.selvoro.video.player.plugin.container.Cuepoint
import com.selvoro.video.player.plugin.control.skipButton.SkipButtonState.InAttachedTimeRange
import com.selvoro.video.player.plugin.control.skipButton.SkipButtonState.InOutsideTimeRange
import com.selvoro.video.player.plugin.control.skipButton.SkipButtonState.InTimeRange
import com.selvoro.video.player.plugin.control.skipButton.statemachine.SkipButtonStateMachine

class SkipCuepointWindow(val startCuepoint: Cuepoint?, val endCuepoint: Cuepoint?) {

    // Minimum number of seconds between the two cuepoints for the button to be handled
    private val threshold = 10
    // Number of seconds after a cuepoint that make up its range
    private val windowLength = 5
    // Seconds subtracted from the end cuepoint when checking the lead range
    private val leadSeconds = 0.5

    private fun runIfElapsed(block: () -> Unit) {
        if (elapsedSeconds() >= threshold) block()
    }

    /**
     * Example: start 20000 ms and end 60000 ms are 40 s apart. Position 22 falls in 20..24, so the
     * machine goes to toShouldAppear. Position 30 is in the lead range but outside the active
     * range, so the machine is reset.
     */
    fun updateForPosition(position: Int, stateMachine: SkipButtonStateMachine) =
        runIfElapsed {
            when {
                resolveStateOrDefault(position) == InTimeRange -> stateMachine.toShouldAppear()
                else -> stateMachine.reset()
            }
        }

    val endSeconds: Int? get() = endCuepoint?.toSeconds()

    fun getStateAt(position: Int): SkipButtonState = resolveStateOrDefault(position)

    fun stateAt(position: Int): SkipButtonState = resolveStateOrDefault(position)

    fun toSecondsOf(cuepoint: Cuepoint): Int = cuepoint.toSeconds()

    fun getCuepointRange(cuepoint: Cuepoint): IntRange = cuepoint.range()

    private fun resolveStateOrDefault(position: Int): SkipButtonState =
        runIfBothCuepoints { resolveState(position) } ?: InOutsideTimeRange

    private fun resolveState(position: Int): SkipButtonState = when {
        isInLeadRange(position) -> when {
            activeRange().contains(position) -> InTimeRange
            else -> InAttachedTimeRange
        }
        else -> InOutsideTimeRange
    }

    /**
     * Integer division truncates, so 20999 ms becomes 20 s.
     */
    private fun Cuepoint.toSeconds(): Int = time / 1000

    /**
     * Closed range of doubles: a start of 20 s and an end of 60 s cover 20.0..59.5, so 59 is
     * inside and 60 is not. Both cuepoints must be non-null here.
     */
    private fun isInLeadRange(position: Int): Boolean = position.toDouble() in startCuepoint!!.toSeconds().toDouble()..endCuepoint!!.leadSeconds()

    private fun activeRange(): IntRange = runIfBothCuepoints { startCuepoint!!.range() } ?: IntRange.EMPTY

    private fun elapsedSeconds(): Int = runIfBothCuepoints { endCuepoint!!.toSeconds() - startCuepoint!!.toSeconds() } ?: 0

    private fun Cuepoint.leadSeconds(): Double = toSeconds().toDouble() - leadSeconds

    /**
     * Covers windowLength whole seconds from the cuepoint, so 20 s gives 20..24.
     */
    private fun Cuepoint.range(): IntRange = IntRange(toSeconds(), windowEnd() - 1)

    private fun Cuepoint.windowEnd(): Int = toSeconds() + windowLength

    private fun <T> runIfBothCuepoints(block: () -> T?): T? {
        return if (startCuepoint != null && endCuepoint != null) block() else null
    }
}
