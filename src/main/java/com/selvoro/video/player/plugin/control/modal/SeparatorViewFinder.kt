/*
 * A callback that finds the modal_separator child in the held view. The non-null cast throws if
 * that child does not exist.
 */
package com.selvoro.video.player.plugin.control.modal

import android.view.View
import com.selvoro.video.player.R

internal class SeparatorViewFinder(private val view: View): () -> View{

    override fun invoke(): View {
        return view.findViewById<View>(R.id.modal_separator) as View
    }
}
