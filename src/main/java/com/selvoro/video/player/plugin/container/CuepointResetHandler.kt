/*
 * Event callback that ignores its Bundle and resets the plugin's cuepoints.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class CuepointResetHandler(private val plugin: CuepointPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.resetCuepoints()
    }
}
