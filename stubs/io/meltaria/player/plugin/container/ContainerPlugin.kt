// Stand-in for the outside io.meltaria player framework: a plugin of a container (one per container, built by the Loader).
package io.meltaria.player.plugin.container

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.Plugin

open class ContainerPlugin(val container: Container, name: String = "") : Plugin(name)
