/*
 * Forwards the event Bundle, possibly null, to plugin.saveVideoPosition unchanged.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class PauseTooLongSaveHandler(private val plugin: PauseTooLongPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.saveVideoPosition(bundle)
    }
}
