/*
 * Singleton factory function that creates a new GAPlugin for each Container passed to invoke.
 */
package com.selvoro.video.player.plugin.container.ga

import io.meltaria.player.components.Container

internal object GAPluginFactory : (Container) -> GAPlugin {
    override fun invoke(container: Container): GAPlugin {
        return GAPlugin(container)
    }
}
