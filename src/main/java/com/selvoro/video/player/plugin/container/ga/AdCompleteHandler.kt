/*
 * Adapts a Bundle callback to GAPlugin.onAdComplete, ignoring the bundle; invoke simply delegates
 * to handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class AdCompleteHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onAdComplete()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
