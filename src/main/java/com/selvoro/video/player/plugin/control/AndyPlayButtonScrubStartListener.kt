/*
 * Callback that calls setScrubbing(true) on its button whenever it is invoked, ignoring the
 * Bundle; it is the counterpart of the scrub-end listener.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class AndyPlayButtonScrubStartListener(private val button: AndyPlayButton) :
    (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        onScrubStart(bundle)
    }

    fun onScrubStart(bundle: Bundle?) {
        button.setScrubbing(true)
    }
}
