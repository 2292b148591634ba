/*
 * Event callback that ignores its Bundle and calls plugin.handlerWillPlayEvent.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class PauseTooLongWillPlayHandler(private val plugin: PauseTooLongPlugin) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.handlerWillPlayEvent()
    }
}
