/*
 * An event callback that ignores its bundle and calls closeModal on the held modal.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle

internal class CloseModalListener(private val modal: Modal) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        modal.closeModal()
    }
}
