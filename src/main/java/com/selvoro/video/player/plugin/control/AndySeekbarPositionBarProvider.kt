/*
 * Finds the position bar inside the plugin's view each time it is invoked, without caching the
 * result.
 */
package com.selvoro.video.player.plugin.control

import android.view.View
import com.selvoro.video.player.R

internal class AndySeekbarPositionBarProvider(private val plugin: AndySeekbarPlugin) : () -> View {
    override fun invoke(): View
        = plugin.view.findViewById(R.id.position_bar) as View
}
