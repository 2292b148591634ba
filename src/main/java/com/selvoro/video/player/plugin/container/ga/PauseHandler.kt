/*
 * Routes a Bundle callback to GAPlugin.onPause, ignoring the bundle; invoke and handle behave
 * identically.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class PauseHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onPause()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
