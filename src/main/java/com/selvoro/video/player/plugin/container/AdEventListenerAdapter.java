/*
 * Routes every IMA ad event this listener receives straight to DFPPlugin.handleEvent; the adapter
 * keeps no state of its own.
 */
package com.selvoro.video.player.plugin.container;

import com.google.ads.interactivemedia.v3.api.AdEvent;

final class AdEventListenerAdapter implements AdEvent.AdEventListener {

    final DFPPlugin plugin;

    AdEventListenerAdapter(DFPPlugin dfpPlugin) {
        plugin = dfpPlugin;
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        plugin.handleEvent(adEvent);
    }
}
