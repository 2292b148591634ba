/*
 * Forwards a playback seek event to the plugin so it reports a seek action; the bundle is ignored.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle

internal class DidSeekListener(private val plugin: HorizonPlugin) : (Bundle?) -> Unit {

    override fun invoke(event: Bundle?) { onDidSeek(event) }

    @Suppress("UNUSED_PARAMETER")
    fun onDidSeek(event: Bundle?) {
        plugin.onSeek()
    }
}
