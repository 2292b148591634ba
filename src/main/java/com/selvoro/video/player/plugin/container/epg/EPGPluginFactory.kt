/*
 * Builds an EPGPlugin for a container together with its API client. The client parses program
 * lists with a ProgramListAdapter that wraps a ProgramJsonAdapter.
 */
package com.selvoro.video.player.plugin.container.epg

import com.selvoro.video.player.json.ProgramJsonAdapter
import com.selvoro.video.player.json.ProgramListAdapter
import io.meltaria.player.components.Container

internal object EPGPluginFactory : (Container) -> EPGPlugin {

    override fun invoke(container: Container): EPGPlugin {
        val epgApiClient = EpgApiClient(
                ProgramListAdapter(
                        ProgramJsonAdapter()
                )
        )
        return EPGPlugin(container, epgApiClient)
    }

}
