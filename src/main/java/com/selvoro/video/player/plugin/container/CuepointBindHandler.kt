/*
 * Event callback that ignores its Bundle and asks the plugin to bind its playback events.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class CuepointBindHandler(private val plugin: CuepointPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.bindPlaybackEvents()
    }
}
