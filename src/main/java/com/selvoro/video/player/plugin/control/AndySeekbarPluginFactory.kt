/*
 * Creates a new AndySeekbarPlugin bound to the given Core on every invoke.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object AndySeekbarPluginFactory : (Core) -> AndySeekbarPlugin {
    override fun invoke(core: Core) = AndySeekbarPlugin(core)
}
