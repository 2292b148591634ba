/*
 * Supplies the start-over label by finding it in the plugin's inflated view, for use as a lazy
 * initializer.
 */
package com.selvoro.video.player.plugin.control

import android.view.View
import android.widget.TextView
import com.selvoro.video.player.R

class StartOverTextLookup(private val plugin: StartOverPlugin) : () -> TextView {
    override fun invoke(): TextView =
            plugin.view.findViewById<View>(R.id.start_over_text) as TextView
}
