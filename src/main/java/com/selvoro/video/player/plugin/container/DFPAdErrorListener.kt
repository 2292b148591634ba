/*
 * Adapts the IMA SDK ad error callback by forwarding each AdErrorEvent to plugin.onAdError.
 */
package com.selvoro.video.player.plugin.container

import com.google.ads.interactivemedia.v3.api.AdErrorEvent

internal class DFPAdErrorListener(
    private val plugin: DFPPlugin
) : AdErrorEvent.AdErrorListener {
    override fun onAdError(event: AdErrorEvent) {
        plugin.onAdError(event)
    }
}
