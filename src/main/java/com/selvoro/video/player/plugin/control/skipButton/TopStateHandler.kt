/*
 * Ignores its Bundle argument and switches the plugin's state machine to top.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class TopStateHandler(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.stateMachine.asTop()
    }
}
