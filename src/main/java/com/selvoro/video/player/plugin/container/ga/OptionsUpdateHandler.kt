/*
 * Bundle callback that triggers GAPlugin.updateOptions; the bundle is discarded, so no option
 * values come from it.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class OptionsUpdateHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.updateOptions()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
