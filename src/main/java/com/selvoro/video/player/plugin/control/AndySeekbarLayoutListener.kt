package com.selvoro.video.player.plugin.control

import android.view.ViewTreeObserver

/**
 * Runs on every layout pass until the DVR condition first holds, then detaches, so it acts once.
 */
class AndySeekbarLayoutListener(private val plugin: AndySeekbarPlugin) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (plugin.scrubberView.isAttachedToWindow) {
            plugin.layoutObserver = plugin.scrubberView.viewTreeObserver
        }
        // Once DVR is available but not in use, move the seekbar to the end and stop listening
        if (plugin.isDvrAvailable() && !plugin.isDvrInUse()) {
            plugin.updatePosition(100.0)
            plugin.removeGlobalLayoutListener(this)
        }
    }

}
