/*
 * Singleton factory building a new DFPPlugin for each given Container.
 */
package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container

internal object DFPPluginFactory : (Container) -> DFPPlugin {
    override fun invoke(container: Container) = DFPPlugin(container)
}
