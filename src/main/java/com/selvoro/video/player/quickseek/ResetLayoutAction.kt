/*
 * Callback that resets the controller's layout, then its icon, then its bubble.
 */
package com.selvoro.video.player.quickseek

internal class ResetLayoutAction(private val owner: QuickSeekController) : () -> Unit {
    override fun invoke() {
        this.owner.resetLayout()
        this.owner.resetIcon()
        this.owner.resetBubble()
    }
}
