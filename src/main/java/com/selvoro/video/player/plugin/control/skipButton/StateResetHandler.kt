/*
 * Ignores its Bundle argument and resets the plugin's state machine.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class StateResetHandler(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.stateMachine.reset()
}
