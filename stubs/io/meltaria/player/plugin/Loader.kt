// Stand-in for the outside io.meltaria player framework: the registry of plugin and playback entries (a new entry under a taken name replaces the old one).
package io.meltaria.player.plugin

import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.playback.ExoPlayerPlayback
import io.meltaria.player.plugin.control.FullscreenButton
import io.meltaria.player.plugin.control.MediaControl
import io.meltaria.player.plugin.control.PlayButton
import io.meltaria.player.plugin.control.SeekbarPlugin
import io.meltaria.player.plugin.control.TimeIndicatorPlugin

object Loader {

    private val pluginEntries = LinkedHashMap<String, PluginEntry>()
    private val playbackEntries = LinkedHashMap<String, PlaybackEntry>()

    init {
        register(PluginEntry.Core(MediaControl.name) { MediaControl(it) })
        register(PluginEntry.Core(PlayButton.name) { PlayButton(it) })
        register(PluginEntry.Core(SeekbarPlugin.name) { SeekbarPlugin(it) })
        register(PluginEntry.Core(TimeIndicatorPlugin.name) { TimeIndicatorPlugin(it) })
        register(PluginEntry.Core(FullscreenButton.name) { FullscreenButton(it) })
        register(ExoPlayerPlayback.entry)
    }

    /** Keeps the first place of a name that is registered again, with the new entry. */
    @JvmStatic
    fun register(entry: PluginEntry): Boolean {
        pluginEntries[entry.name] = entry
        return true
    }

    @JvmStatic
    fun register(entry: PlaybackEntry): Boolean {
        playbackEntries[entry.name] = entry
        return true
    }

    fun corePlugins(core: io.meltaria.player.components.Core): List<Plugin> =
            pluginEntries.values.filterIsInstance<PluginEntry.Core>().map { it.factory(core) }

    fun containerPlugins(container: io.meltaria.player.components.Container): List<Plugin> =
            pluginEntries.values.filterIsInstance<PluginEntry.Container>().map { it.factory(container) }

    /** The newest entry that takes the source builds the playback; null when none does. */
    fun loadPlayback(source: String, mimeType: String?, options: Options): Playback? =
            playbackEntries.values.reversed().firstOrNull { it.supportsSource(source, mimeType) }
                    ?.factory?.invoke(source, mimeType, options)
}
