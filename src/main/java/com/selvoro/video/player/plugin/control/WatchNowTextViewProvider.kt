/*
 * Finds the watch-now text view in the plugin's view; that id must be a TextView or the cast
 * throws.
 */
package com.selvoro.video.player.plugin.control

import android.widget.TextView
import com.selvoro.video.player.R

internal class WatchNowTextViewProvider (private val plugin: WatchNowPlugin) : () -> TextView {
    override fun invoke(): TextView = plugin.view.findViewById(R.id.watch_now_text) as TextView
}
