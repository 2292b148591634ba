/*
 * Closes the modal indirectly. Each click triggers the CLOSE_MODAL_PANEL internal event on the
 * modal's core, and listeners of that event react to it.
 */
package com.selvoro.video.player.plugin.control.modal;

import android.view.View;

import io.meltaria.player.base.InternalEvent;

final class ModalCloseListener implements android.view.View.OnClickListener {

    final Modal modal;

    ModalCloseListener(Modal modal_) {
        modal = modal_;
    }

    @Override
    public final void onClick(View view) {
        modal.getCore().trigger(InternalEvent.CLOSE_MODAL_PANEL.getValue());
    }
}
