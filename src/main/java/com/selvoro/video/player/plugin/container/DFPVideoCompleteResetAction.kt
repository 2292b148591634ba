/*
 * Event callback that sets the plugin's videoWasComplete flag to false whenever it fires, whatever
 * bundle or null it receives.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DFPVideoCompleteResetAction(private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    fun resetVideoWasComplete(obj: Bundle?) {
        plugin.videoWasComplete = false
    }

    override fun invoke(obj: Bundle?) {
        resetVideoWasComplete(obj)
    }
}
