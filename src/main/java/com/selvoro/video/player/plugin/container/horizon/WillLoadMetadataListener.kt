/*
 * Before media metadata loads, clears the plugin's stored video info; the event bundle is ignored.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class WillLoadMetadataListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onWillLoadMetadata(event) }

    @Suppress("UNUSED_PARAMETER")
    fun onWillLoadMetadata(event: Bundle?) {
        plugin.resetVideoInformation()
    }
}
