/*
 * Callback that shows the owning controller's icon when invoked.
 */
package com.selvoro.video.player.quickseek

internal class ShowIconAction(private val owner: QuickSeekController) : () -> Unit {
    override fun invoke() {
        this.owner.showIcon()
    }
}
