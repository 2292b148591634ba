/*
 * Callback that ignores its bundle and sets the loading plugin's visibility to hidden, whatever
 * the canShowLoading flag says.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.plugin.UIPlugin

internal class HideLoadingHandler(
    private val plugin: PlayerLoadingPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.run {
            visibility = UIPlugin.Visibility.HIDDEN
        }
    }
}
