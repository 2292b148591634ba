/*
 * Helpers for starting an animation from a resource on a view with an end callback, and for
 * detaching a view from its parent.
 */
package com.selvoro.video.player.extensions

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

fun View.animate(animId: Int, onAnimationEnd: () -> Unit = {}): Animation {
    // The listener receives the view and the callback, which does nothing by default.
    val fadeIn = AnimationUtils.loadAnimation(this.context, animId)
    fadeIn.setAnimationListener(AnimationToggleListener(this, onAnimationEnd))
    startAnimation(fadeIn)
    return animation
}

@JvmName("animateView")
fun animate(view: View, animId: Int, onAnimationEnd: () -> Unit = {}): Animation = view.animate(animId, onAnimationEnd)

/**
 * Does nothing when the parent is null or is not a ViewGroup.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
