/*
 * Fetches the image view with id forward_icon_3 from the quick seek plugin's view, with a fresh
 * lookup on every call.
 */
package com.selvoro.video.player.quickseek

import android.widget.ImageView
import com.selvoro.video.player.R

internal class ForwardIcon3Provider(
    private val controller: QuickSeekPlugin
) : () -> ImageView {

    override fun invoke(): ImageView {
        return controller.view
            .findViewById<ImageView>(R.id.forward_icon_3)
    }
}
