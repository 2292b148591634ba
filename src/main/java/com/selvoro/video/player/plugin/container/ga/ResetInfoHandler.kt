/*
 * Ignores the Bundle and passes the plugin's own container to GAPlugin.resetVideoInfoAndUserInfo;
 * invoke delegates to handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class ResetInfoHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.resetVideoInfoAndUserInfo(plugin.container)
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
