package com.selvoro.video.player.quickseek

/**
 * The last backward icon is out: the text goes and the indicator ends, so the next tap replays it.
 */
internal class OnBackwardThirdIconHidden(private val plugin: QuickSeekPlugin) : () -> Unit {
    override fun invoke() {
        plugin.hideBackwardText()
        plugin.hide()
    }
}
