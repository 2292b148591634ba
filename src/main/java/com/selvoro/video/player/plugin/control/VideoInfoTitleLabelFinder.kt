/*
 * Finds title_label in the plugin's mainLayout; if the id is missing, the cast to a non-null
 * TextView throws.
 */
package com.selvoro.video.player.plugin.control

import android.widget.TextView

import com.selvoro.video.player.R

internal class VideoInfoTitleLabelFinder(private val plugin: VideoInfoPlugin) : () -> TextView {
    override fun invoke(): TextView = plugin.mainLayout.findViewById(R.id.title_label) as TextView
}
