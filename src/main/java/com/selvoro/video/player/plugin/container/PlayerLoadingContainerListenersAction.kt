/*
 * Event callback that asks the loading plugin to bind its container listeners every time it fires,
 * ignoring the bundle it receives.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class PlayerLoadingContainerListenersAction(private val plugin: PlayerLoadingPlugin) : (Bundle?) -> Unit {

    fun triggerBindContainerListeners(obj: Bundle?) {
        plugin.bindContainerListeners()
    }

    override fun invoke(obj: Bundle?) {
        triggerBindContainerListeners(obj)
    }
}
