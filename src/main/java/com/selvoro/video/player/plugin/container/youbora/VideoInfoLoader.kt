/*
 * Event callback that passes the metadata Bundle to YouboraPlugin.loadVideoInfo, which keeps any
 * VideoInfo stored there.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle

internal class VideoInfoLoader(private val plugin: YouboraPlugin) : (Bundle?) -> Unit {

    fun handleEvent(bundle: Bundle?) {
        plugin.loadVideoInfo(bundle)
    }

    override fun invoke(bundle: Bundle?) {
        handleEvent(bundle)
    }
}
