/*
 * Callback that passes its Bundle straight to the seekbar plugin's onVideoLoaded, unlike the
 * sibling listeners, which drop it.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class AndySeekbarVideoLoadedListener(private val plugin: AndySeekbarPlugin) :
    (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        onVideoLoadedEvent(bundle)
    }

    fun onVideoLoadedEvent(bundle: Bundle?) {
        plugin.onVideoLoaded(bundle)
    }
}
