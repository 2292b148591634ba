/*
 * Event callback that ignores its bundle and refreshes the plugin's text.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class LiveIndicatorTextListener (private val plugin: LiveIndicatorPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.updateText()
}
