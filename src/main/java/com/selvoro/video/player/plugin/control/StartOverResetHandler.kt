/*
 * Callback that ignores its Bundle and calls resetStartOver on the StartOverPlugin, then
 * bindPlaybackEvents, in that order.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverResetHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onResetPlayback(p1)
    }

    fun onResetPlayback(bundle: Bundle?) {
        plugin.resetStartOver()
        plugin.bindPlaybackEvents()
    }
}
