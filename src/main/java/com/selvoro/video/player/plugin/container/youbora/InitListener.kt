/*
 * Event callback that ignores its Bundle and runs the plugin's step that resets video info and
 * then initialises Youbora.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle

internal class InitListener(private val plugin: YouboraPlugin) : (Bundle?) -> Unit {

    fun handleEvent(bundle: Bundle?) {
        plugin.initYouboraAndResetVideoInfo()
    }

    override fun invoke(bundle: Bundle?) {
        handleEvent(bundle)
    }
}
