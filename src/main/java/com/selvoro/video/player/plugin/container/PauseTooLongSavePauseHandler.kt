/*
 * Records plugin.getCurrentTime() in PauseTooLongPlugin.lastPause, a class-level value, so each
 * call overwrites the previous one.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class PauseTooLongSavePauseHandler(private val plugin: PauseTooLongPlugin) : (Bundle?) -> Unit {

    override fun invoke(bundle: Bundle?) {
        PauseTooLongPlugin.lastPause = plugin.getCurrentTime()
    }
}
