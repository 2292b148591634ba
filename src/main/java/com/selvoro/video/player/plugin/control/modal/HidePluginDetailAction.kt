/*
 * A no-argument callback that sets the modal's plugin detail content to GONE, if that content
 * exists.
 */
package com.selvoro.video.player.plugin.control.modal

import android.view.View

internal class HidePluginDetailAction(private val modal: Modal): () -> Unit{

    override fun invoke() {
        modal.pluginDetailContent?.visibility = View.GONE
    }
}
