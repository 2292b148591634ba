/*
 * Looks up the live scrubber inside the plugin's already-built view on each call; a missing id
 * makes the cast throw.
 */
package com.selvoro.video.player.plugin.control

import android.view.View
import com.selvoro.video.player.R

internal class AndySeekbarLiveScrubberProvider(private val plugin: AndySeekbarPlugin) : () -> View {
    override fun invoke(): View
        = plugin.view.findViewById(R.id.scrubber_live) as View
}
