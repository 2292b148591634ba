/*
 * Factory function that builds a new IdPlugin for each container it is given.
 */
package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container

internal object IdPluginFactory: Function1<Container, IdPlugin> {
  override fun invoke(container: Container): IdPlugin {
    return IdPlugin(container)
  }
}
