/*
 * When a container source loads, makes the plugin reset its metrics and rebind its playback
 * listeners; the bundle is ignored.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class DidLoadSourceListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onDidLoadSource(event) }

    @Suppress("UNUSED_PARAMETER")
    fun onDidLoadSource(event: Bundle?) {
        plugin.handleSourceChange()
    }
}
