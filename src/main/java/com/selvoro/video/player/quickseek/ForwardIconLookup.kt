/*
 * Finds the forward icon in the controller's view on each call, giving null if absent.
 */
package com.selvoro.video.player.quickseek

import android.widget.ImageView
import com.selvoro.video.player.R

internal class ForwardIconLookup(private val owner: QuickSeekController) : () -> ImageView? {
    override fun invoke() = this.owner.view.findViewById<ImageView>(R.id.forward_icon_1)
}
