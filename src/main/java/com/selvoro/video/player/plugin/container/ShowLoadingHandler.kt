/*
 * Callback that makes the loading plugin visible only while canShowLoading is set, so a prior
 * DisableLoadingHandler call suppresses later shows.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.plugin.UIPlugin

internal class ShowLoadingHandler(
    private val plugin: PlayerLoadingPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.run {
            if (canShowLoading) {
                visibility = UIPlugin.Visibility.VISIBLE
            }
        }
    }
}
