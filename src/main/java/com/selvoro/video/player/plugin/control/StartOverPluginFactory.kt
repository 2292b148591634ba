/*
 * Factory that creates a fresh StartOverPlugin for every Core passed in.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object StartOverPluginFactory : (Core) -> StartOverPlugin {
    override fun invoke(core: Core) = StartOverPlugin(core)
}
