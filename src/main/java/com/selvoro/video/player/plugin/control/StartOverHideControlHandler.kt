/*
 * Callback that ignores its Bundle and hands control to StartOverPlugin.handleHideMediaControl
 * when the subscribed event fires.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverHideControlHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onHideMediaControl(p1)
    }

    fun onHideMediaControl(bundle: Bundle?) {
        plugin.handleHideMediaControl()
    }
}
