/*
 * Callback that forwards every invocation to the seekbar plugin's onDidChangeDvrStatus; the Bundle
 * argument is not read.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class AndySeekbarDvrStatusListener(private val plugin: AndySeekbarPlugin) :
    (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        onDvrStatusChanged(bundle)
    }

    fun onDvrStatusChanged(bundle: Bundle?) {
        plugin.onDidChangeDvrStatus()
    }

}
