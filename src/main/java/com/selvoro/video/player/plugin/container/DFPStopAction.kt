/*
 * Event callback that calls the plugin's onStop each time it fires and ignores its bundle.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DFPStopAction(private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    fun handleStop(obj: Bundle?) {
        plugin.onStop()
    }

    override fun invoke(obj: Bundle?) {
        handleStop(obj)
    }
}
