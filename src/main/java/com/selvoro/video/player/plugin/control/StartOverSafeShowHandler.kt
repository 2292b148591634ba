/*
 * Callback that ignores its Bundle and calls StartOverPlugin.safeShow whenever the subscribed
 * event fires.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverSafeShowHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onSafeShow(p1)
    }

    fun onSafeShow(bundle: Bundle?) {
        plugin.safeShow()
    }
}
