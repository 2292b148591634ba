/*
 * Calls onSessionUpdate on the plugin's session rather than on GAPlugin itself; the Bundle
 * argument goes unused.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class SessionUpdateHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.session.onSessionUpdate()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
