/*
 * Bundle callback forwarding to GAPlugin.onPlayAd; the bundle payload is never read by this
 * handler.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class PlayAdHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onPlayAd()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
