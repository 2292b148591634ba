/*
 * Click listener for one modal list row. It pairs a view holder with its ModalPluginBase and, on
 * click, asks the holder's adapter to show that plugin's detail view.
 */
package com.selvoro.video.player.plugin.control.modal;

import android.view.View;

final class ModalItemClickListener implements android.view.View.OnClickListener {

    final Modal.ModalPluginsAdapter.ModalPluginViewHolder outer;
    final ModalPluginBase detail;

    ModalItemClickListener(Modal.ModalPluginsAdapter.ModalPluginViewHolder modalPluginViewHolder, ModalPluginBase modalPluginBase) {
        outer = modalPluginViewHolder;
        detail = modalPluginBase;
    }

    @Override
    public final void onClick(View view) {
        // getDetailView is called at click time, not when the listener is built.
        outer.adapter.requestPluginDetail(detail.getDetailView());
    }
}
