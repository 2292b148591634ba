/*
 * Builds a new SettingButtonPlugin for the given core on each call.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object SettingButtonPluginFactory : (Core) -> SettingButtonPlugin {
  override operator fun invoke(core: Core) = SettingButtonPlugin(core)
}
