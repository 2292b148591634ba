/*
 * On start, ignores the bundle, refreshes the indicator's visibility first, and then binds the
 * plugin's playback event listeners.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class LiveIndicatorStartListener (private val plugin: LiveIndicatorPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.updateLiveIndicatorVisibility()
        plugin.bindPlaybackEventListeners()
    }
}
