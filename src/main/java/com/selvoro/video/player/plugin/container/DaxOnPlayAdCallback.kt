/*
 * Event callback that ignores its Bundle and calls DaxPlugin.onPlayAd each time.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DaxOnPlayAdCallback(private val plugin: DaxPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.onPlayAd()
    }
}
