/*
 * Click listener that closes the OptionsModalPlugin's main view on each click; the clicked view
 * itself is not consulted.
 */
package com.selvoro.video.player.plugin.control.modal;

import android.view.View;

final class ModalCloseClickListener implements android.view.View.OnClickListener {

    final OptionsModalPlugin panel;

    ModalCloseClickListener(OptionsModalPlugin optionsModalPlugin) {
        panel = optionsModalPlugin;
    }

    @Override
    public final void onClick(View view) {
        panel.closePluginMainView();
    }
}
