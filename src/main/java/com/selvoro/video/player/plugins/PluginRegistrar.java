/*
 * Registers the player's plugins with the player's Loader. attach passes this object to
 * PluginInitializer.Companion.initialize. onBeforeRegister registers fourteen entries, covering
 * the modal, control buttons and indicators, skip buttons, the DFP ad plugin and quick seek. Each
 * registration calls Loader.register with the entry exposed by that plugin's companion.
 */
package com.selvoro.video.player.plugins;

import com.selvoro.video.player.quickseek.QuickSeekPlugin;
import com.selvoro.video.player.plugin.container.DFPPlugin;
import com.selvoro.video.player.plugin.control.AndyFullscreenButton;
import com.selvoro.video.player.plugin.control.AndyPlayButton;
import com.selvoro.video.player.plugin.control.AndySeekbarPlugin;
import com.selvoro.video.player.plugin.control.AndyTimeIndicatorPlugin;
import com.selvoro.video.player.plugin.control.LiveIndicatorPlugin;
import com.selvoro.video.player.plugin.control.SettingButtonPlugin;
import com.selvoro.video.player.plugin.control.StartOverPlugin;
import com.selvoro.video.player.plugin.control.VideoInfoPlugin;
import com.selvoro.video.player.plugin.control.WatchNowPlugin;
import com.selvoro.video.player.plugin.control.modal.Modal;
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipOpeningButton;
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipRecapButton;

import io.meltaria.player.plugin.Loader;

public final class PluginRegistrar implements PluginInitializer {

    @Override
    public void onBeforeRegister() {
        // Entries are registered one call each, in this fixed order. A new plugin needs its own
        // Loader.register line here to be made available through this registrar.
        Loader.register(Modal.Companion.getEntry());
        Loader.register(SettingButtonPlugin.Companion.getEntry());
        Loader.register(AndySeekbarPlugin.Companion.getEntry());
        Loader.register(AndyTimeIndicatorPlugin.Companion.getEntry());
        Loader.register(LiveIndicatorPlugin.Companion.getEntry());
        Loader.register(VideoInfoPlugin.Companion.getEntry());
        Loader.register(DFPPlugin.Companion.getEntry());
        Loader.register(AndyPlayButton.Companion.getEntry());
        Loader.register(AndyFullscreenButton.Companion.getEntry());
        Loader.register(SkipOpeningButton.Companion.getEntry());
        Loader.register(SkipRecapButton.Companion.getEntry());
        Loader.register(StartOverPlugin.Companion.getEntry());
        Loader.register(WatchNowPlugin.Companion.getEntry());
        Loader.register(QuickSeekPlugin.Companion.getEntry());
    }

    /**
     * Public entry point that starts initialization with this registrar. onBeforeRegister is an
     * override and is not called directly from here.
     */
    public void attach() {
        PluginInitializer.Companion.initialize(this);
    }
}
