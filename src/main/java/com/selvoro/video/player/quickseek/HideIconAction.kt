/*
 * Callback that hides the owning controller's icon when invoked.
 */
package com.selvoro.video.player.quickseek

internal class HideIconAction(private val owner: QuickSeekController) : () -> Unit {
    override fun invoke() {
        this.owner.hideIcon()
    }
}
