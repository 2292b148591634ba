/*
 * Runnable that rebuilds the plugin's ad loading: it clears prior ads, then, only when an ad unit
 * is set and ads are not disabled, creates an IMA loader, binds listeners, swaps playback and
 * requests an ad.
 */
package com.selvoro.video.player.plugin.container;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

final class DfpAdsLoaderTask implements Runnable {

    final DFPPlugin plugin;

    DfpAdsLoaderTask(DFPPlugin dfpPlugin) {
        plugin = dfpPlugin;
    }

    @Override
    public final void run() {
        // The reset runs on every run, so old ad state is cleared even when no new request
        // follows.
        plugin.resetAds();
        if (plugin.getAdUnit() != null && !plugin.getAdsDisabled()) {
            plugin.adsLoader = ImaSdkFactory.getInstance().createAdsLoader(plugin.getApplicationContext(), plugin.getDefaultImaSdkSettings());
            plugin.bindAdsLoaderListeners();
            plugin.replaceVideoPlayback();
            plugin.requestAd();
        }
    }
}
