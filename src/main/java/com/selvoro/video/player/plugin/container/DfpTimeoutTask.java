/*
 * Timeout check for DFP ads. If the ads manager has reported no event by the time this runs, it
 * logs a warning, fires ADS_TIME_OUT and restores normal video playback.
 */
package com.selvoro.video.player.plugin.container;

import com.selvoro.video.player.base.InternalAdEvent;
import com.selvoro.video.player.log.PlayerLog;

final class DfpTimeoutTask implements Runnable {

    final DFPPlugin plugin;

    DfpTimeoutTask(DFPPlugin dfpPlugin) {
        plugin = dfpPlugin;
    }

    @Override
    public final void run() {
        // When an event did arrive in time, the task does nothing.
        if (!plugin.adsManagerEventTriggered) {
            PlayerLog.warning(plugin.getName(), "Dfp start timeout");
            plugin.triggerInternalAdEvent(InternalAdEvent.ADS_TIME_OUT);
            plugin.restoreVideoPlayback();
        }
    }
}
