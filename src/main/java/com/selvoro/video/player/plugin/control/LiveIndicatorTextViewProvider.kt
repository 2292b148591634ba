/*
 * Finds the live indicator's text view within the plugin's view; the layout must hold that id as a
 * TextView.
 */
package com.selvoro.video.player.plugin.control

import android.widget.TextView
import com.selvoro.video.player.R

internal class LiveIndicatorTextViewProvider (private val plugin: LiveIndicatorPlugin): () -> TextView {
    override fun invoke(): TextView {
        return plugin.view.findViewById(R.id.watching_live_textview) as TextView
    }
}
