/*
 * Callback that hides the owning quick-seek controller when invoked.
 */
package com.selvoro.video.player.quickseek

internal class HideControlsAction(private val owner: QuickSeekController) : () -> Unit {
    override fun invoke() {
        this.owner.hide()
    }
}
