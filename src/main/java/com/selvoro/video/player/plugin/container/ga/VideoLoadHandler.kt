/*
 * Hands the received Bundle, possibly null, to GAPlugin.onVideoLoad unchanged; invoke is a thin
 * alias for handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class VideoLoadHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(bundle: Bundle?) {
    plugin.onVideoLoad(bundle)
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
