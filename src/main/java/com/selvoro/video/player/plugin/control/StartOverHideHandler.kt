/*
 * Callback that ignores its Bundle and hides the StartOverPlugin whenever the subscribed event
 * fires.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverHideHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onHide(p1)
    }

    fun onHide(bundle: Bundle?) {
        plugin.hide()
    }
}
