/*
 * Event callback that ignores its bundle and recomputes the live indicator's visibility.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class LiveIndicatorVisibilityListener (private val plugin: LiveIndicatorPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.updateLiveIndicatorVisibility()
}
