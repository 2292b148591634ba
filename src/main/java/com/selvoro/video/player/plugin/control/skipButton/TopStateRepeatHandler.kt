/*
 * Same effect as TopStateHandler: it ignores its Bundle and switches the state machine to top.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class TopStateRepeatHandler(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.stateMachine.asTop()
    }
}
