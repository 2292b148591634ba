/*
 * Hands the playback error bundle to the plugin, which sends an error report built from it.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class ErrorListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onErrorEvent(event) }

    fun onErrorEvent(event: Bundle?) {
        plugin.onError(event)
    }
}
