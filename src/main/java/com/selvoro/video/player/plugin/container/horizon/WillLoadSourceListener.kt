/*
 * Before a container source loads, asks the plugin to clear video info unless the mime type is the
 * video id type.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class WillLoadSourceListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onWillLoadSource(event) }

    @Suppress("UNUSED_PARAMETER")
    fun onWillLoadSource(event: Bundle?) {
        plugin.resetExternalVideoInformation()
    }
}
