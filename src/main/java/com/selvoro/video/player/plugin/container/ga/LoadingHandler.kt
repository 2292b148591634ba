/*
 * Calls GAPlugin.onLoading whenever invoked as a Bundle callback; the bundle argument is ignored.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class LoadingHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onLoading()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
