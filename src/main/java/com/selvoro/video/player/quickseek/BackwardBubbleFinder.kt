/*
 * Returns the backward bubble view, found by id inside the plugin's root view on each invoke.
 */
package com.selvoro.video.player.quickseek

import android.view.View
import com.selvoro.video.player.R

internal class BackwardBubbleFinder(private val plugin: QuickSeekPlugin) : () -> View{
    override fun invoke(): View {
        return plugin.view.findViewById(R.id.quick_seek_backward_bubble)
    }
}
