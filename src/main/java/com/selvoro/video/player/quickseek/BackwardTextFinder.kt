/*
 * Returns the backward text view, found by id inside the plugin's root view on each invoke.
 */
package com.selvoro.video.player.quickseek

import android.widget.TextView
import com.selvoro.video.player.R

internal class BackwardTextFinder(private val plugin: QuickSeekPlugin) : () -> TextView{
    override fun invoke(): TextView {
        return plugin.view.findViewById(R.id.backward_text)
    }
}
