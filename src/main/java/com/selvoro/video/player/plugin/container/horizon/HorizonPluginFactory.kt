package com.selvoro.video.player.plugin.container.horizon

import io.meltaria.player.components.Container

/**
 * Shared single factory used by the plugin entry; each invoke builds a new plugin for the given
 * container.
 */
internal class HorizonPluginFactory private constructor() : (Container) -> HorizonPlugin {

    companion object {
        val instance = HorizonPluginFactory()
    }

    override fun invoke(container: Container): HorizonPlugin = HorizonPlugin(container)
}
