/*
 * Inflates the watch-now layout with the plugin's application context and no parent, so attaching
 * it is left to the caller.
 */
package com.selvoro.video.player.plugin.control

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvoro.video.player.R

internal class WatchNowLayoutProvider (private val plugin: WatchNowPlugin) : () -> ViewGroup {
    override fun invoke(): ViewGroup {
        return LayoutInflater.from(plugin.applicationContext).inflate(R.layout.watch_now_layout, null) as ViewGroup
    }
}
