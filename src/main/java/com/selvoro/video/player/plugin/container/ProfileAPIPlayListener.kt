package com.selvoro.video.player.plugin.container

import android.os.Bundle

/**
 * Ignores the event bundle; every call forwards to onPlay.
 */
internal class ProfileAPIPlayListener(private val plugin: ProfileAPIPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.onPlay()
    }
}
