/*
 * Looks up the backward layout inside the quick seek plugin's view on every call, without caching
 * the result.
 */
package com.selvoro.video.player.quickseek

import android.widget.LinearLayout
import com.selvoro.video.player.R

internal class BackwardLayoutProvider(
    private val controller: QuickSeekPlugin
) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return controller.view
            .findViewById<LinearLayout>(R.id.backward_layout)
    }
}
