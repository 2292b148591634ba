/*
 * Finds the label TextView in the plugin's view, giving null when either is absent.
 */
package com.selvoro.video.player.plugin.control.modal

import android.widget.TextView
import com.selvoro.video.player.R

internal class PluginLabelFactory(private val plugin: OptionsModalPlugin): () -> TextView? {
    override fun invoke(): TextView? =
            plugin.view?.findViewById<TextView>(R.id.label)
}
