/*
 * Builds the seekbar plugin's root view by inflating its layout with the plugin's application
 * context and no parent, leaving attachment to the caller.
 */
package com.selvoro.video.player.plugin.control

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvoro.video.player.R

internal class AndySeekbarLayoutProvider(private val plugin: AndySeekbarPlugin) : () -> ViewGroup {

    override fun invoke(): ViewGroup {
        return LayoutInflater.from(plugin.applicationContext).inflate(R.layout.andy_seekbar_plugin, null) as ViewGroup
    }
}
