/*
 * Event callback that hides the plugin, ignoring any bundle.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class WatchNowHideListener (private val plugin: WatchNowPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.hide()
}
