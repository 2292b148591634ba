/*
 * Event callback that calls the plugin's onPause each time it fires and ignores the bundle it
 * receives.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DFPPauseAction(private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    fun handlePause(obj: Bundle?) {
        plugin.onPause()
    }

    override fun invoke(obj: Bundle?) {
        handlePause(obj)
    }
}
