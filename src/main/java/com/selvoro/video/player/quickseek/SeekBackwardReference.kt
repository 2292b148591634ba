/*
 * Forwards a backward seek target position to the quick seek plugin's seekBackward.
 */
package com.selvoro.video.player.quickseek

internal class SeekBackwardReference(
    private val controller: QuickSeekPlugin
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        controller.seekBackward(position)
    }
}
