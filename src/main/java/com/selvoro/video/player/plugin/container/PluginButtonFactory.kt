/*
 * Inflates the plugin button layout with DFPPlugin's application context and sets the play
 * drawable on it. Each call produces a new ImageButton with no parent.
 */
package com.selvoro.video.player.plugin.container

import android.view.LayoutInflater
import android.widget.ImageButton
import com.selvoro.video.player.R

internal class PluginButtonFactory(
    private val plugin: DFPPlugin
) : () -> ImageButton {
    override fun invoke(): ImageButton {
        val inflater = LayoutInflater.from(plugin.applicationContext)
        return (inflater.inflate(R.layout.button_plugin, null) as ImageButton).apply {
            setImageResource(
                R.drawable.andy_play_button)
        }
    }
}
