/*
 * Function object building a new ProfileAPIPlugin for each given container.
 */
package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container

internal object ProfileAPIPluginFactory : (Container) -> ProfileAPIPlugin {
    override fun invoke(container: Container) = ProfileAPIPlugin(container)
}
