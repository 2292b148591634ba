/*
 * Makes the same visibility update call on the plugin, ignoring the bundle argument.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class WatchNowLiveVisibilityListener (private val plugin: WatchNowPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.updateLiveIndicatorVisibility();
}
