/*
 * Inflates the live indicator layout without a parent, so the caller must attach it, and a root
 * that is not a ViewGroup makes the cast throw.
 */
package com.selvoro.video.player.plugin.control

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvoro.video.player.R

internal class LiveIndicatorLayoutProvider(private val plugin: LiveIndicatorPlugin) : () -> ViewGroup {
    override fun invoke(): ViewGroup {
        return LayoutInflater.from(plugin.applicationContext).inflate(R.layout.live_indicator_plugin, null) as ViewGroup
    }
}
