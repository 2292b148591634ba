/*
 * Callback that ignores its Bundle and calls StartOverPlugin.handleShowMediaControl each time the
 * subscribed event fires.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverShowControlHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onShowMediaControl(p1)
    }

    fun onShowMediaControl(bundle: Bundle?) {
        plugin.handleShowMediaControl()
    }
}
