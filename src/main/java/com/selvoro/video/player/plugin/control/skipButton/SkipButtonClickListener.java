/*
 * Click listener that forwards every click to SkipButtonPlugin.handleClick; the clicked view is
 * ignored.
 */
package com.selvoro.video.player.plugin.control.skipButton;

import android.view.View;

final class SkipButtonClickListener implements android.view.View.OnClickListener {

    final SkipButtonPlugin plugin;

    SkipButtonClickListener(SkipButtonPlugin skipButtonPlugin) {
        plugin = skipButtonPlugin;
    }

    @Override
    public final void onClick(View view) {
        plugin.handleClick();
    }
}
