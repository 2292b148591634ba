/*
 * Creates a new VideoInfoPlugin bound to the given Core on every invoke.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object VideoInfoPluginFactory : (Core) -> VideoInfoPlugin {

    override fun invoke(core: Core) = VideoInfoPlugin(core)

}
