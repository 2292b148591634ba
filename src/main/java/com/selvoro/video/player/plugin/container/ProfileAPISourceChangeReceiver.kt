package com.selvoro.video.player.plugin.container

import android.os.Bundle

/**
 * A new source rebinds the plugin to the new playback.
 */
internal class ProfileAPISourceChangeReceiver(private val plugin: ProfileAPIPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.handleSourceChange()
    }
}
