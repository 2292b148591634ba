package com.selvoro.video.player.plugin.control.modal

import android.view.View
import android.view.ViewGroup
import com.selvoro.video.player.R

/**
 * The container of a modal plugin row (modal_plugin_list_container), or null when the row has none.
 */
internal class PluginContainerFactory(private val itemView: View) : () -> ViewGroup? {
    override fun invoke(): ViewGroup? = itemView.findViewById(R.id.modal_plugin_container)
}
