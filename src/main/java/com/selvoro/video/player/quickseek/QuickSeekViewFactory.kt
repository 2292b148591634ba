/*
 * Inflates the quick seek layout with the plugin's application context and no parent, so the
 * caller has to attach the returned view group itself.
 */
package com.selvoro.video.player.quickseek

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selvoro.video.player.R

internal class QuickSeekViewFactory(
    private val controller: QuickSeekPlugin
) : () -> ViewGroup {

    override fun invoke(): ViewGroup {
        return LayoutInflater.from(controller.applicationContext)
            .inflate(R.layout.quick_seek, null) as ViewGroup
    }
}
