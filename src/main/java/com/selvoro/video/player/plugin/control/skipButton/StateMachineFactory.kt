/*
 * Builds a new SkipButtonStateMachine bound to the plugin on every call.
 */
package com.selvoro.video.player.plugin.control.skipButton

import com.selvoro.video.player.plugin.control.skipButton.statemachine.SkipButtonStateMachine

internal class StateMachineFactory(private val plugin: SkipButtonPlugin) : () -> SkipButtonStateMachine {
    override fun invoke() = SkipButtonStateMachine(plugin)
}
