/*
 * Callback that ignores its Bundle and calls StartOverPlugin.handleUpdatePosition each time the
 * subscribed event fires.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverPositionHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onUpdatePosition(p1)
    }

    fun onUpdatePosition(bundle: Bundle?) {
        plugin.handleUpdatePosition()
    }
}
