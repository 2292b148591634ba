/*
 * Event callback that passes the event Bundle, possibly null, unchanged to
 * YouboraPlugin.handleError; invoke and handleEvent behave the same.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle

internal class ErrorListener(private val plugin: YouboraPlugin) : (Bundle?) -> Unit {

    fun handleEvent(bundle: Bundle?) {
        plugin.handleError(bundle)
    }

    override fun invoke(bundle: Bundle?) {
        handleEvent(bundle)
    }
}
