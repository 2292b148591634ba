package com.selvoro.video.player.plugin.container

import android.os.Bundle

/**
 * Hands the loaded metadata to the plugin.
 */
internal class ProfileAPIVideoLoadedListener(private val plugin: ProfileAPIPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.onVideoLoaded(bundle)
    }
}
