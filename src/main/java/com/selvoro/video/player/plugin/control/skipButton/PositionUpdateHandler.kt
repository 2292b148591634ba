/*
 * Forwards the received Bundle, possibly null, unchanged to the plugin's position-update handler.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class PositionUpdateHandler(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.handlePositionUpdate(bundle)
}
