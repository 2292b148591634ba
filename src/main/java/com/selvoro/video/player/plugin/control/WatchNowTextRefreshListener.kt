/*
 * Event callback that ignores its bundle and asks the plugin to update text.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class WatchNowTextRefreshListener (private val plugin: WatchNowPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.updateText()
}
