/*
 * Trims a TextView's ellipsized text back to the last whole word once the view has been laid out.
 */
package com.selvoro.video.player.extensions

import android.view.ViewTreeObserver
import android.widget.TextView

internal class EllipsizeListener(private val textView: TextView) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            // Removed first so this runs once per attach and the text change below does not
            // trigger it again.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val layout = textView.layout

            val text = layout.text.toString()
            val ellipsisIndex = text.indexOf("…")

            // For example, "Hello wor…" becomes "Hello…". With no layout, no ellipsis or no space,
            // an exception is thrown and caught, so the text stays unchanged.
            val newText = "${text.substring(0, ellipsisIndex)
                    .substring(0, text.substring(0, ellipsisIndex).lastIndexOf(" "))}…"

            textView.text = newText
        } catch (ex: Exception) {
            // Do nothing here
        }
    }
}
