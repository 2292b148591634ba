/*
 * Finds background_view inside the seekbar plugin's view; if the id is missing, the cast to a
 * non-null View throws.
 */
package com.selvoro.video.player.plugin.control

import android.view.View

import com.selvoro.video.player.R

internal class AndySeekbarBackgroundViewFinder(private val plugin: AndySeekbarPlugin) :
    () -> View {
    override fun invoke(): View = plugin.view.findViewById(R.id.background_view) as View
}
