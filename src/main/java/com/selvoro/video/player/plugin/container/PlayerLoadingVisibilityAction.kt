/*
 * Event callback that asks the loading plugin to bind its loading visibility callbacks every time
 * it fires, ignoring the bundle it receives.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class PlayerLoadingVisibilityAction(private val plugin: PlayerLoadingPlugin) : (Bundle?) -> Unit {

    fun bindLoadingVisibilityListeners(obj: Bundle?) {
        plugin.bindLoadingVisibilityCallBacks()
    }

    override fun invoke(obj: Bundle?) {
        bindLoadingVisibilityListeners(obj)
    }
}
