/*
 * Event callback that ignores its Bundle and calls plugin.onVideoComplete.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DFPVideoCompleteHandler(private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.onVideoComplete()
    }
}
