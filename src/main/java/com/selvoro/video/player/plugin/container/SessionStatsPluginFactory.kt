/*
 * Factory function that creates a new SessionStatsPlugin for each container passed in.
 */
package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container

internal object SessionStatsPluginFactory: Function1<Container, SessionStatsPlugin> {
  override fun invoke(container: Container): SessionStatsPlugin {
    return SessionStatsPlugin(container)
  }
}
