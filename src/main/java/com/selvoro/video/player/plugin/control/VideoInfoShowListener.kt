/*
 * Callback that shows the video info plugin whenever it is invoked; the Bundle argument is
 * ignored.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class VideoInfoShowListener(private val plugin: VideoInfoPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onShow(bundle)
    }

    fun onShow(bundle: Bundle?) {
        plugin.show()
    }
}
