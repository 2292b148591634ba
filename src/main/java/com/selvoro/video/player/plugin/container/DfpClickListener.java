/*
 * On a click, resumes the current ad through the plugin's AdsManager when one exists, then clears
 * the plugin's paused flag.
 */
package com.selvoro.video.player.plugin.container;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdsManager;

final class DfpClickListener implements android.view.View.OnClickListener {

    final DFPPlugin plugin;

    DfpClickListener(DFPPlugin dfpPlugin) {
        plugin = dfpPlugin;
    }

    @Override
    public final void onClick(View view) {
        AdsManager adManager = plugin.getAdsManager();
        if (adManager != null) {
            adManager.resume();
        }
        // The flag is cleared even when there is no AdsManager to resume.
        plugin.isVideoPlaybackPaused = false;
    }
}
