/*
 * Callback that resets the layout, then shows the player controls and the player icon.
 */
package com.selvoro.video.player.quickseek

internal class ShowPlayerAction(private val owner: QuickSeekController) : () -> Unit {
    override fun invoke() {
        this.owner.resetLayout()
        this.owner.showPlayerControls()
        this.owner.showPlayerIcon()
    }
}
