/*
 * Callback that hides the video info plugin on any invocation and ignores the Bundle, just as
 * VideoInfoHideListener does.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class VideoInfoHideOnEventListener(private val plugin: VideoInfoPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onHideEvent(bundle)
    }

    fun onHideEvent(bundle: Bundle?) {
        plugin.hide()
    }
}
