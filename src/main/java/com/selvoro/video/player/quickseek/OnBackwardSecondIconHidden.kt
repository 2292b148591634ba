package com.selvoro.video.player.quickseek

/**
 * The second backward icon is out: the third follows.
 */
internal class OnBackwardSecondIconHidden(private val plugin: QuickSeekPlugin) : () -> Unit {
    override fun invoke() {
        plugin.hideBackwardThirdIcon()
    }
}
