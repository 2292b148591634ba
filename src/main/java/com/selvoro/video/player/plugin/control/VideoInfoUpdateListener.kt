/*
 * Callback that hands its Bundle, which may be null, to the video info plugin's updateValue.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class VideoInfoUpdateListener(private val plugin: VideoInfoPlugin): (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onUpdateValue(bundle)
    }

    fun onUpdateValue(bundle: Bundle?) {
        plugin.updateValue(bundle)
    }

}
