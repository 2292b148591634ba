/*
 * Event callback that ignores its bundle and refreshes the plugin's live indicator visibility.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class WatchNowLiveIndicatorVisibilityListener (private val plugin: WatchNowPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.updateLiveIndicatorVisibility()
}
