/*
 * Calls GAPlugin.onSeek(false), the counterpart of SeekStartHandler's onSeek(true); the bundle is
 * ignored.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class SeekEndHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onSeek(false)
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
