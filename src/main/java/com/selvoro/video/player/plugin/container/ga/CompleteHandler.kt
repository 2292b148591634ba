/*
 * Turns any Bundle callback into a GAPlugin.onComplete call; the bundle itself is never read.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class CompleteHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.onComplete()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
