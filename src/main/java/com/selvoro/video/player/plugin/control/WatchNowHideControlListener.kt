/*
 * Forwards a hide-control event to the plugin, ignoring the bundle.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class WatchNowHideControlListener (private val plugin: WatchNowPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.handleHideMediaControl()
}
