/*
 * Callback that, like HideControlsAction, calls the controller's hide method.
 */
package com.selvoro.video.player.quickseek

internal class HideOverlayAction(private val owner: QuickSeekController) : () -> Unit {
    override fun invoke() {
        this.owner.hide()
    }
}
