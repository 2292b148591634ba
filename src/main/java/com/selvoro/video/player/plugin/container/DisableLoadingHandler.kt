/*
 * Ignores its bundle and clears the loading plugin's canShowLoading flag, which blocks later show
 * requests.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DisableLoadingHandler(
    private val plugin: PlayerLoadingPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.run {
            canShowLoading = false
        }
    }
}
