/*
 * Seek listener that lets the plugin react only while live media plays; without a playback, or for
 * other media types, nothing happens.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Bundle
import io.meltaria.player.components.Playback

internal class LiveSeekHandler(val epgPlugin: EPGPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) = handleSeekIfLive(bundle)

    private fun handleSeekIfLive(bundle: Bundle?) {
        if (epgPlugin.container.playback?.mediaType == Playback.MediaType.LIVE)
            epgPlugin.handleSeek()
    }
}
