/*
 * A no-argument callback that sets the modal's plugin list content to GONE, if that content
 * exists.
 */
package com.selvoro.video.player.plugin.control.modal

import android.view.View

internal class HidePluginListAction(private val modal: Modal): () -> Unit{

    override fun invoke() {
        modal.pluginListContent?.visibility = View.GONE
    }
}
