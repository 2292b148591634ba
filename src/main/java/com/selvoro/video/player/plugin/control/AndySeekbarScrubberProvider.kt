/*
 * Returns the scrubber from the plugin's view, so that view must be built before this is called.
 */
package com.selvoro.video.player.plugin.control

import android.view.View
import com.selvoro.video.player.R

internal class AndySeekbarScrubberProvider(private val plugin: AndySeekbarPlugin) : () -> View {
    override fun invoke(): View
        = plugin.view.findViewById(R.id.scrubber) as View
}
