/*
 * Defers word-boundary trimming of an ellipsized TextView to the next layout pass.
 */
package com.selvoro.video.player.extensions

import android.widget.TextView

fun TextView.ellipsize() {
    viewTreeObserver.addOnGlobalLayoutListener(EllipsizeListener(this))
}
