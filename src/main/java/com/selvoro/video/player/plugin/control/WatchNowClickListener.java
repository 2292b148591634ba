/*
 * Click listener that makes WatchNowPlugin seek to the live position on each click, ignoring the
 * view passed in.
 */
package com.selvoro.video.player.plugin.control;

import android.view.View;

final class WatchNowClickListener implements android.view.View.OnClickListener {

    final WatchNowPlugin plugin;

    WatchNowClickListener(WatchNowPlugin watchNowPlugin) {
        plugin = watchNowPlugin;
    }

    @Override
    public final void onClick(View view) {
        plugin.seekToLive();
    }
}
