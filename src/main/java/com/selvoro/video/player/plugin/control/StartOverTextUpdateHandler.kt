/*
 * Callback that ignores its Bundle and asks the StartOverPlugin to refresh its text through
 * updateText.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class StartOverTextUpdateHandler(private val plugin: StartOverPlugin) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onUpdateText(p1)
    }

    fun onUpdateText(bundle: Bundle?) {
        plugin.updateText()
    }
}
