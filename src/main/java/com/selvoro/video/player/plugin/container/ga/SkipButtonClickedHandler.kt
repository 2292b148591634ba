/*
 * Passes the received Bundle, null included, straight to GAPlugin.handleSkipButtonClicked; invoke
 * delegates to handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class SkipButtonClickedHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(bundle: Bundle?) {
    plugin.handleSkipButtonClicked(bundle)
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
