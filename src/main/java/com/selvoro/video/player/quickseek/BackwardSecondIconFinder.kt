/*
 * Returns the second backward icon, found by id inside the plugin's root view on each invoke.
 */
package com.selvoro.video.player.quickseek

import android.widget.ImageView
import com.selvoro.video.player.R

internal class BackwardSecondIconFinder(private val plugin: QuickSeekPlugin) : () -> ImageView{
    override fun invoke(): ImageView {
        return plugin.view.findViewById(R.id.backward_icon_2)
    }
}
