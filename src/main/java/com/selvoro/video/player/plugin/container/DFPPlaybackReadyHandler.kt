/*
 * Event callback that drops its Bundle and calls plugin.onPlaybackReady.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DFPPlaybackReadyHandler(private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.onPlaybackReady()
    }
}
