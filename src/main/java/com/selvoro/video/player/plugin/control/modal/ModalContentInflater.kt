/*
 * A callback that inflates the modal_content layout with the modal's application context and no
 * parent, returning a new view on each call.
 */
package com.selvoro.video.player.plugin.control.modal

import android.view.LayoutInflater
import android.view.View
import com.selvoro.video.player.R

internal class ModalContentInflater(private val modal: Modal) : () -> View {

    override fun invoke(): View =
            LayoutInflater.from(modal.applicationContext).inflate(R.layout.modal_content, null)
}
