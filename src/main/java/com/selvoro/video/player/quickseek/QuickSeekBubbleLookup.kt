/*
 * Finds the forward bubble in the controller's view on each call, giving null if absent.
 */
package com.selvoro.video.player.quickseek

import android.view.View
import com.selvoro.video.player.R

internal class QuickSeekBubbleLookup(private val owner: QuickSeekController) : () -> View? {
    override fun invoke() = this.owner.view.findViewById<View>(R.id.quick_seek_forward_bubble)
}
