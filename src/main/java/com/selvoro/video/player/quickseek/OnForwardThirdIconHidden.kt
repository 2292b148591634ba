package com.selvoro.video.player.quickseek

/**
 * The last forward icon is out: the text goes and the indicator ends, so the next tap replays it.
 */
internal class OnForwardThirdIconHidden(private val plugin: QuickSeekPlugin) : () -> Unit {
    override fun invoke() {
        plugin.hideForwardText()
        plugin.hide()
    }
}
