/*
 * Singleton factory giving each Container a new PauseTooLongPlugin paired with its own fresh
 * MediaOptionJsonAdapter instance.
 */
package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.json.MediaOptionJsonAdapter
import io.meltaria.player.components.Container

internal object PauseTooLongPluginFactory : (Container) -> PauseTooLongPlugin {
    override fun invoke(container: Container) = PauseTooLongPlugin(container, MediaOptionJsonAdapter())
}
