/*
 * Singleton factory creating a new PlaybackLogPlugin around each Container it is invoked with.
 */
package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container

internal object PlaybackLogPluginFactory : (Container) -> PlaybackLogPlugin {
    override fun invoke(container: Container) = PlaybackLogPlugin(container)
}
