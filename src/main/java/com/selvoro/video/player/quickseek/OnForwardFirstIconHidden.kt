package com.selvoro.video.player.quickseek

/**
 * The first forward icon is out: the second follows.
 */
internal class OnForwardFirstIconHidden(private val plugin: QuickSeekPlugin) : () -> Unit {
    override fun invoke() {
        plugin.hideForwardSecondIcon()
    }
}
