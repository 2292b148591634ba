/*
 * An event callback that passes its bundle, which may be null, on to the modal's openModal.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle

internal class OpenModalListener(private val modal: Modal) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        modal.openModal(bundle)
    }
}
