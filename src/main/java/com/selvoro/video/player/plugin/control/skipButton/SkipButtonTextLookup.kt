/*
 * Looks up skip_button_text in the plugin's view on every call and casts it to TextView.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.widget.TextView
import com.selvoro.video.player.R

internal class SkipButtonTextLookup(private val plugin: SkipButtonPlugin) : () -> TextView {
    override fun invoke(): TextView = plugin.view.findViewById(R.id.skip_button_text) as TextView
}
