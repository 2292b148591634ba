/*
 * Ignores its Bundle argument and tells the plugin to reset its cuepoints.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle

internal class CuepointsResetHandler(private val plugin: SkipButtonPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = plugin.resetCuepoints()
}
