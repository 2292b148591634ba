/*
 * Forwards the source-info Bundle, possibly null, to plugin.loadCuepoints unchanged.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class CuepointLoadHandler(private val plugin: CuepointPlugin) : (Bundle?) -> Unit {
    override fun invoke(sourceInfo: Bundle?) {
        plugin.loadCuepoints(sourceInfo)
    }
}
