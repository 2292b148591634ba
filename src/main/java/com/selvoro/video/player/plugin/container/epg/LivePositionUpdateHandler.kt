/*
 * Position-update listener forwarding to the plugin only during live playback; when playback is
 * absent or not live, the event is dropped and the bundle unused.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Bundle
import io.meltaria.player.components.Playback

internal class LivePositionUpdateHandler(val epgPlugin: EPGPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = handlePositionUpdateIfLive(bundle)

    private fun handlePositionUpdateIfLive(bundle: Bundle?) {
        if (epgPlugin.container.playback?.mediaType == Playback.MediaType.LIVE)
            epgPlugin.handlePositionUpdate()
    }
}
