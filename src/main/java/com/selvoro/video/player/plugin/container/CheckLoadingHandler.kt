/*
 * Event callback that ignores its bundle and makes the loading plugin re-check whether to show
 * loading.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class CheckLoadingHandler(
    private val plugin: PlayerLoadingPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.run {
            checkIfShouldShowLoading()
        }
    }
}
