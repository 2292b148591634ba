/*
 * Calls GAPlugin.onVideoLoop on every invocation as a Bundle callback; the bundle itself is never
 * inspected.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class VideoLoopHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onVideoLoop()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
