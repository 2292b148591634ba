package com.selvoro.video.player.quickseek

/**
 * The default step after a fade-out: nothing follows.
 */
internal class NoOpFadeOutAction : () -> Unit {
    override fun invoke() {}
}
