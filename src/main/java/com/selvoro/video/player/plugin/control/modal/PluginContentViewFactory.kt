/*
 * Inflates the modal_plugin_content layout, attached to no parent, using the plugin's application
 * context.
 */
package com.selvoro.video.player.plugin.control.modal

import android.view.LayoutInflater
import android.view.View
import com.selvoro.video.player.R

internal class PluginContentViewFactory(private val plugin: OptionsModalPlugin): () -> View {
    override fun invoke(): View =
            LayoutInflater.from(plugin.applicationContext).inflate(R.layout.modal_plugin_content, null)
}
