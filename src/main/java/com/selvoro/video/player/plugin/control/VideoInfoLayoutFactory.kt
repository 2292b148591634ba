/*
 * Inflates a new video_info_plugin view from the plugin's application context on each call, with
 * no parent attached; the cast throws unless the layout's root is a LinearLayout.
 */
package com.selvoro.video.player.plugin.control

import android.view.LayoutInflater
import android.widget.LinearLayout

import com.selvoro.video.player.R

internal class VideoInfoLayoutFactory(private val plugin: VideoInfoPlugin) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        val inflater = LayoutInflater.from(plugin.applicationContext)
        return inflater.inflate(R.layout.video_info_plugin, null) as LinearLayout
    }
}
