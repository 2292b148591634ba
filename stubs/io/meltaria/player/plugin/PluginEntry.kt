// Stand-in for the outside io.meltaria player framework: a plugin kind the Loader builds for each core or container, by name and factory.
package io.meltaria.player.plugin

sealed class PluginEntry(val name: String) {

    class Core(name: String, val factory: (io.meltaria.player.components.Core) -> Plugin) : PluginEntry(name)

    class Container(name: String, val factory: (io.meltaria.player.components.Container) -> Plugin) : PluginEntry(name)
}
