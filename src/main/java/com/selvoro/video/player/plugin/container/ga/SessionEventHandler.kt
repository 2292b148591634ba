/*
 * Reaches through GAPlugin to call onSessionEvent on plugin.session; the received Bundle is never
 * read.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class SessionEventHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.session.onSessionEvent()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
