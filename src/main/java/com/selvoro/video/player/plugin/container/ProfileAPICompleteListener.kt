/*
 * Event handler that ignores the bundle and calls the plugin's onComplete each time.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class ProfileAPICompleteListener(private val plugin: ProfileAPIPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        plugin.onComplete()
    }
}
