/*
 * Holds a factory lambda building an AndyPlayButton for a given core.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core

internal object PlayButtonEntries {
    val andyPlayButton: (Core) -> AndyPlayButton = { core -> AndyPlayButton(core) }
}
