/*
 * Creates a new live indicator plugin bound to the given core on each call.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object LiveIndicatorPluginFactory : (Core) -> LiveIndicatorPlugin {
    override fun invoke(core: Core): LiveIndicatorPlugin
        = LiveIndicatorPlugin(core)
}
