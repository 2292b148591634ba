/*
 * Bundle callback that calls GAPlugin.onStop and ignores the bundle; invoke delegates to handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class StopHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onStop()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
