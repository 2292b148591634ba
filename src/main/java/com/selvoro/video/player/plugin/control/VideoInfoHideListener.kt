/*
 * Callback that hides the video info plugin whenever it is invoked; the Bundle argument is
 * ignored.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class VideoInfoHideListener(private val plugin: VideoInfoPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onHide(bundle)
    }

    fun onHide(bundle: Bundle?) {
        plugin.hide()
    }
}
