/*
 * Callback that calls setScrubbing(false) on its button whenever it is invoked; the Bundle
 * argument is ignored.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class AndyPlayButtonScrubEndListener(private val button: AndyPlayButton) :
    (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        onScrubEnd(bundle)
    }

    fun onScrubEnd(bundle: Bundle?) {
        button.setScrubbing(false)
    }

}
