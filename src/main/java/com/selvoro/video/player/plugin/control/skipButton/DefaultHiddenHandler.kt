/*
 * Ignores its Bundle argument and switches the plugin's state machine to default-hidden.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class DefaultHiddenHandler(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.stateMachine.asDefaultHidden()
    }
}
