/*
 * Event callback that passes the received bundle, which may be null, unchanged to the plugin's
 * onMetadataUpdate.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DFPMetadataUpdateAction(private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    fun handleMetadataUpdate(obj: Bundle?) {
        plugin.onMetadataUpdate(obj)
    }

    override fun invoke(obj: Bundle?) {
        handleMetadataUpdate(obj)
    }
}
