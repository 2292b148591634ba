/*
 * Listener that asks the EPG plugin to fetch a schedule only when the current playback is live; a
 * missing playback does nothing.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Bundle
import io.meltaria.player.components.Playback

internal class LiveEpgRequestHandler(val epgPlugin: EPGPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = requestEpgIfLive(bundle)

    private fun requestEpgIfLive(bundle: Bundle?) {
        if (epgPlugin.container.playback?.mediaType == Playback.MediaType.LIVE)
            epgPlugin.requestEPG()
    }
}
