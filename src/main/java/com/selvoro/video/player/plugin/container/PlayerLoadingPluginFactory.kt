/*
 * Singleton factory function that builds a new PlayerLoadingPlugin for the given Core on every
 * call.
 */
package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Core

internal object PlayerLoadingPluginFactory : (Core) -> PlayerLoadingPlugin {

    override fun invoke(core: Core): PlayerLoadingPlugin {
        return PlayerLoadingPlugin(core)
    }
}
