package com.selvoro.video.player.quickseek

/**
 * The default step after a fade-in: nothing follows.
 */
internal class NoOpFadeInAction : () -> Unit {
    override fun invoke() {}
}
