/*
 * Implements the IMA SDK AdsLoader.AdsLoadedListener by handing each AdsManagerLoadedEvent
 * straight to plugin.onAdsManagerLoaded, and it holds no state of its own.
 */
package com.selvoro.video.player.plugin.container

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent

internal class DFPAdsLoadedListener(
    private val plugin: DFPPlugin
) : AdsLoader.AdsLoadedListener {

    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        plugin.onAdsManagerLoaded(event)
    }
}
