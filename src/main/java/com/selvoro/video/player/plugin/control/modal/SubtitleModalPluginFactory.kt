/*
 * A factory object that builds a SubtitleModalPlugin for the given core, passing a new
 * MediaOptionJsonAdapter on every call.
 */
package com.selvoro.video.player.plugin.control.modal

import com.selvoro.video.player.json.MediaOptionJsonAdapter
import io.meltaria.player.components.Core

internal object SubtitleModalPluginFactory: (Core) -> SubtitleModalPlugin {

    override fun invoke(core: Core): SubtitleModalPlugin {
        return SubtitleModalPlugin(core, MediaOptionJsonAdapter())
    }
}
