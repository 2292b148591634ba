/*
 * Creates a fresh time indicator plugin bound to the given core on every call.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object AndyTimeIndicatorPluginFactory : (Core) -> AndyTimeIndicatorPlugin {
    override fun invoke(core: Core): AndyTimeIndicatorPlugin
        = AndyTimeIndicatorPlugin(core)
}
