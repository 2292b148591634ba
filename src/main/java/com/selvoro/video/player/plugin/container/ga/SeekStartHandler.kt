/*
 * Calls GAPlugin.onSeek(true), paired with SeekEndHandler, which passes false; the Bundle argument
 * is ignored by handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class SeekStartHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onSeek(true)
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
