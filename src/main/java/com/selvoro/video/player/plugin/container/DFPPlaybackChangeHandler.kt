/*
 * Event callback that drops its Bundle and calls plugin.handlePlaybackChange.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DFPPlaybackChangeHandler(private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.handlePlaybackChange()
    }
}
