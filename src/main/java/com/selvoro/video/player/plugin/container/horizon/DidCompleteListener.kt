/*
 * Forwards a playback completion event to the plugin's stop handling and ignores the event bundle.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class DidCompleteListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onDidComplete(event) }

    @Suppress("UNUSED_PARAMETER")
    fun onDidComplete(event: Bundle?) {
        plugin.onStop()
    }
}
