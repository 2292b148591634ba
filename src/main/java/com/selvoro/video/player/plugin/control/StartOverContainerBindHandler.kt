/*
 * Callback that ignores its Bundle and asks the StartOverPlugin to bind its container event
 * listeners.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverContainerBindHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onBindContainer(p1)
    }

    fun onBindContainer(bundle: Bundle?) {
        plugin.bindContainerEvents()
    }
}
