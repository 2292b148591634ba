/*
 * Calls GAPlugin.onPlay on each invocation, ignoring the Bundle; invoke lets it act as a function
 * value.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class PlayHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onPlay()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
