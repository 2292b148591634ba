package com.selvoro.video.player.quickseek

/**
 * The first backward icon is out: the second follows.
 */
internal class OnBackwardFirstIconHidden(private val plugin: QuickSeekPlugin) : () -> Unit {
    override fun invoke() {
        plugin.hideBackwardSecondIcon()
    }
}
