/*
 * Event callback that calls the plugin's onPlay each time it fires and ignores its bundle.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DFPPlayAction(private val plugin: DFPPlugin) : (Bundle?) -> Unit {

    fun handlePlay(obj: Bundle?) {
        plugin.onPlay()
    }

    override fun invoke(obj: Bundle?) {
        handlePlay(obj)
    }
}
