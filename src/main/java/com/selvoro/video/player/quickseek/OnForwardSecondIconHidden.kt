package com.selvoro.video.player.quickseek

/**
 * The second forward icon is out: the third follows.
 */
internal class OnForwardSecondIconHidden(private val plugin: QuickSeekPlugin) : () -> Unit {
    override fun invoke() {
        plugin.hideForwardThirdIcon()
    }
}
