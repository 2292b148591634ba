/*
 * Event callback that ignores its Bundle and asks the plugin to rebind its listeners, checking the
 * container given at construction for a playback.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle
import io.meltaria.player.components.Container

internal class MetadataUpdateListener(private val plugin: YouboraPlugin,
                                      private val container : Container) : (Bundle?) -> Unit {

    fun handleEvent(bundle: Bundle?) {
        plugin.bindMetadataUpdateEvents(container)
    }

    override fun invoke(bundle: Bundle?) {
        handleEvent(bundle)
    }
}
