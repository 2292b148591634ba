/*
 * Callback that passes its Bundle, possibly null, unchanged to
 * StartOverPlugin.handleUpdateLiveProgram, which reads the payload.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverLiveProgramHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onLiveProgramUpdate(p1)
    }

    fun onLiveProgramUpdate(bundle: Bundle?) {
        plugin.handleUpdateLiveProgram(bundle)
    }
}
