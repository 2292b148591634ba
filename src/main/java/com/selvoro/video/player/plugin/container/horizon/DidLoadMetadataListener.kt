/*
 * Passes the loaded-metadata event bundle to the plugin, which stores any video info it carries.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class DidLoadMetadataListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onDidLoadMetadata(event) }

    fun onDidLoadMetadata(event: Bundle?) {
        plugin.onVideoLoaded(event)
    }
}
