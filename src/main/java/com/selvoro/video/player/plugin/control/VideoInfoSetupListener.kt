/*
 * Callback that asks the video info plugin to set up its playback listeners whenever it is
 * invoked; the Bundle is ignored.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class VideoInfoSetupListener(private val plugin: VideoInfoPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onSetupPlaybackListeners(bundle)
    }

    fun onSetupPlaybackListeners(bundle: Bundle?) {
        plugin.setupPlaybackListeners()
    }

}
