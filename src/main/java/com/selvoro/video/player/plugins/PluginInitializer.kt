/*
 * Registers the player's built-in plugins with the loader and gives the caller a hook that runs
 * first. Callers go through the companion's initialize, which delegates to the registrar. The
 * registrar calls onBeforeRegister and then registers each plugin's entry in a fixed order.
 */
package com.selvoro.video.player.plugins

import com.selvoro.video.player.plugin.container.CuepointPlugin
import com.selvoro.video.player.plugin.container.DaxPlugin
import com.selvoro.video.player.plugin.container.IdPlugin
import com.selvoro.video.player.plugin.container.PauseTooLongPlugin
import com.selvoro.video.player.plugin.container.PlaybackLogPlugin
import com.selvoro.video.player.plugin.container.PlayerLoadingPlugin
import com.selvoro.video.player.plugin.container.SessionStatsPlugin
import com.selvoro.video.player.plugin.container.epg.EPGPlugin
import com.selvoro.video.player.plugin.container.ga.GAPlugin
import com.selvoro.video.player.plugin.container.horizon.HorizonPlugin
import com.selvoro.video.player.plugin.container.youbora.YouboraPlugin

import io.meltaria.player.plugin.Loader

interface PluginInitializer {
    /**
     * Runs before any plugin is registered, so whatever it sets up is in place before the first
     * entry reaches the loader.
     */
    fun onBeforeRegister()

    companion object {
        fun initialize(initializer: PluginInitializer) = PluginRegistrar.registerPlugins(initializer)
    }

    object PluginRegistrar {
        fun registerPlugins(initializer: PluginInitializer) {
            // The hook must run first; if it throws, no plugin is registered at all.
            initializer.onBeforeRegister()
            // Internal plugins registration
            Loader.register(IdPlugin.Companion.entry)
            // Entries go to the loader in exactly this listed order, from IdPlugin to
            // CuepointPlugin.
            Loader.register(DaxPlugin.Companion.entry)
            Loader.register(GAPlugin.Companion.entry)
            Loader.register(EPGPlugin.Companion.entry)
            Loader.register(SessionStatsPlugin.Companion.entry)
            Loader.register(HorizonPlugin.Companion.entry)
            Loader.register(YouboraPlugin.Companion.entry)
            Loader.register(PlayerLoadingPlugin.Companion.entry)
            Loader.register(PauseTooLongPlugin.Companion.entry)
            Loader.register(PlaybackLogPlugin.Companion.entry)
            Loader.register(CuepointPlugin.Companion.entry)
        }
    }
}
