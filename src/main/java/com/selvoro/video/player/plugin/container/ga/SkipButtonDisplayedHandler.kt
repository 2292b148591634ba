/*
 * Forwards the Bundle, which may be null, unchanged to GAPlugin.handleSkipButtonDisplayed; invoke
 * simply calls handle.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class SkipButtonDisplayedHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(bundle: Bundle?) {
    plugin.handleSkipButtonDisplayed(bundle)
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
