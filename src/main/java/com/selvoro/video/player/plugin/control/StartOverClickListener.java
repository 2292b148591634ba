/*
 * Click listener that hands every click to StartOverPlugin.handleClick, whichever view was
 * clicked.
 */
package com.selvoro.video.player.plugin.control;

import android.view.View;

final class StartOverClickListener implements android.view.View.OnClickListener {

    final StartOverPlugin plugin;

    StartOverClickListener(StartOverPlugin startOverPlugin) {
        plugin = startOverPlugin;
    }

    @Override
    public final void onClick(View view) {
        plugin.handleClick();
    }
}
