/*
 * Forwards each ad error event from the IMA SDK to the owning DFPPlugin's handleErrorEvent, with
 * no filtering or handling here.
 */
package com.selvoro.video.player.plugin.container;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

final class AdErrorListenerAdapter implements AdErrorEvent.AdErrorListener {

    final DFPPlugin plugin;

    AdErrorListenerAdapter(DFPPlugin dfpPlugin) {
        plugin = dfpPlugin;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        plugin.handleErrorEvent(adErrorEvent);
    }
}
