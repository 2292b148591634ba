/*
 * Sets isEnabled on every descendant view of a ViewGroup, depth first. The group itself keeps its
 * own enabled state.
 */
@file:JvmName("ViewGroupUtilsKt")

package com.selvoro.video.player.extensions

import android.view.ViewGroup

fun ViewGroup.disableViews() {
    for (index in 0 until childCount) {
        val view = getChildAt(index)
        view.isEnabled = false
        // Recursing into nested groups makes the change reach every level.
        if (view is ViewGroup)
            view.disableViews()
    }
}

fun ViewGroup.enableViews() {
    for (index in 0 until childCount) {
        val view = getChildAt(index)
        view.isEnabled = true
        if (view is ViewGroup)
            view.enableViews()
    }
}
