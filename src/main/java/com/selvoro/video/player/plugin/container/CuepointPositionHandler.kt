/*
 * Passes position updates to the plugin only while its cuepoint list is not empty, and otherwise
 * drops them.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class CuepointPositionHandler(private val plugin: CuepointPlugin) : (Bundle?) -> Unit {
    override fun invoke(positionInfo: Bundle?) {
        if (plugin.cuepointsListNotEmpty()) {
            plugin.handlePositionUpdate(positionInfo)
        }
    }
}
