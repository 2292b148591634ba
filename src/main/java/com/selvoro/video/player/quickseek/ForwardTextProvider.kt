/*
 * Fetches the text view with id forward_text from the quick seek plugin's view, with a fresh
 * lookup on every call.
 */
package com.selvoro.video.player.quickseek

import android.widget.TextView
import com.selvoro.video.player.R

internal class ForwardTextProvider(
    private val controller: QuickSeekPlugin
) : () -> TextView {

    override fun invoke(): TextView {
        return controller.view
            .findViewById<TextView>(R.id.forward_text)
    }
}
