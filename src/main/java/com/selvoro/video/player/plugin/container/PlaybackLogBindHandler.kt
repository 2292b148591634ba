/*
 * Event callback that ignores the source-info Bundle and calls plugin.bindPlaybackEvents.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class PlaybackLogBindHandler(private val plugin: PlaybackLogPlugin) : (Bundle?) -> Unit {
    override fun invoke(sourceInfo: Bundle?) {
        plugin.bindPlaybackEvents()
    }
}
