/*
 * Callback that forwards every invocation to the seekbar plugin's onDidChangeDvrAvailability,
 * leaving the Bundle argument unread.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class AndySeekbarDvrAvailabilityListener(private val plugin: AndySeekbarPlugin) :
    (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        onDvrAvailabilityChanged(bundle)
    }

    fun onDvrAvailabilityChanged(bundle: Bundle?) {
        plugin.onDidChangeDvrAvailability()
    }

}
