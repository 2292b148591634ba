/*
 * Forwards a forward seek target position to the quick seek plugin's seekForward.
 */
package com.selvoro.video.player.quickseek

internal class SeekForwardReference(
    private val controller: QuickSeekPlugin
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        controller.seekForward(position)
    }
}
