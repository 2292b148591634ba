/*
 * Bundle callback that calls GAPlugin.onError without reading the bundle; invoke delegates to
 * handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class ErrorHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onError()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
