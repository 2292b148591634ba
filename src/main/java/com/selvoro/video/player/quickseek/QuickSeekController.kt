package com.selvoro.video.player.quickseek

import android.view.ViewGroup

/**
 * What the quick-seek lookups and actions reach on their plugin: its view and the steps of its
 * indicator animation.
 */
internal interface QuickSeekController {
    val view: ViewGroup

    fun hide()

    /** Starts fading out the icons of the side last sought. */
    fun hideIcon()

    /** Starts fading in the icons of the side last sought. */
    fun showIcon()

    /** Both sides' indicators hidden. */
    fun resetLayout()

    /** All icons hidden, their animations dropped. */
    fun resetIcon()

    /** Both bubbles hidden, back to zero scale. */
    fun resetBubble()

    /** The player's media control shown again. */
    fun showPlayerControls()

    /** The player's play/pause button shown again. */
    fun showPlayerIcon()
}
