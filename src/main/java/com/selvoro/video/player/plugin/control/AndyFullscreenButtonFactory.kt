/*
 * Creates a new AndyFullscreenButton bound to the given Core on every invoke.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object AndyFullscreenButtonFactory : (Core) -> AndyFullscreenButton {
    override fun invoke(core: Core) = AndyFullscreenButton(core)
}
