/*
 * Ignores its Bundle argument and switches the plugin's state machine to bottom-animated.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class BottomAnimatedHandler(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.stateMachine.asBottomAnimated()
    }
}
