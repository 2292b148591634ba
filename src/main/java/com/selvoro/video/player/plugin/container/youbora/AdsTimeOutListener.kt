/*
 * Event callback that ignores its Bundle and reports an ads fatal error through the plugin's
 * YouboraLib, doing nothing while that lib is null.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle

internal class AdsTimeOutListener(private val plugin: YouboraPlugin) : (Bundle?) -> Unit {

    fun handleEvent(bundle: Bundle?) {
        plugin.youboraLib?.notifyAdsFatalError()
    }

    override fun invoke(bundle: Bundle?) {
        handleEvent(bundle)
    }
}
