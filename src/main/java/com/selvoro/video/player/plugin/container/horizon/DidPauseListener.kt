/*
 * Forwards a playback pause event to the plugin so it reports a pause action; the bundle is
 * ignored.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class DidPauseListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onDidPause(event) }

    @Suppress("UNUSED_PARAMETER")
    fun onDidPause(event: Bundle?) {
        plugin.onPause()
    }
}
