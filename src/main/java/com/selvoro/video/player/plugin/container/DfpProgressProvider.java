/*
 * Supplies the IMA SDK with content progress by delegating each poll to
 * DFPPlugin.setupVideoProgressUpdate. The result may be null, as the annotation allows, and it
 * reflects the plugin's state at the moment of the call.
 */
package com.selvoro.video.player.plugin.container;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import org.jetbrains.annotations.Nullable;

final class DfpProgressProvider implements ContentProgressProvider {

    final DFPPlugin plugin;

    DfpProgressProvider(DFPPlugin dfpPlugin) {
        plugin = dfpPlugin;
    }

    @Override
    @Nullable
    public final VideoProgressUpdate getContentProgress() {
        return plugin.setupVideoProgressUpdate();
    }
}
