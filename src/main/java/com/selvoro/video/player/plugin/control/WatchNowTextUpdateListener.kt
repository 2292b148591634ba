/*
 * Makes the same text update call on the plugin; the bundle is unused.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class WatchNowTextUpdateListener (private val plugin: WatchNowPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.updateText()
}
