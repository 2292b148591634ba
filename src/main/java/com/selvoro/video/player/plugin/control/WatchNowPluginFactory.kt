/*
 * Creates a new watch-now plugin for the given core on each call.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object WatchNowPluginFactory : (Core) -> WatchNowPlugin {
    override fun invoke(core: Core): WatchNowPlugin
        = WatchNowPlugin(core)
}
