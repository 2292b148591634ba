/*
 * Inflates a new start_over_plugin view from the plugin's application context on each call, with
 * no parent attached; the cast throws unless the layout's root is a ViewGroup.
 */
package com.selvoro.video.player.plugin.control

import android.view.LayoutInflater
import android.view.ViewGroup

import com.selvoro.video.player.R

internal class StartOverLayoutFactory(private val plugin: StartOverPlugin):
    () -> ViewGroup {
    override fun invoke(): ViewGroup {
        val inflater = LayoutInflater.from(plugin.applicationContext)
        return inflater.inflate(R.layout.start_over_plugin, null) as ViewGroup
    }
}
