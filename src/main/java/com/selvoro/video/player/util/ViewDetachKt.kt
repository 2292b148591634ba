/*
 * Removes a view from its parent when that parent is a ViewGroup.
 */
package com.selvoro.video.player.util

import android.view.View
import android.view.ViewGroup

fun View.detach() {
  (parent as? ViewGroup)?.removeView(this)
}
