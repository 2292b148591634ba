/*
 * Event callback that ignores its Bundle and calls plugin.handlePlaybackChange on each event.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class PauseTooLongPlaybackChangeHandler(private val plugin: PauseTooLongPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.handlePlaybackChange()
    }
}
