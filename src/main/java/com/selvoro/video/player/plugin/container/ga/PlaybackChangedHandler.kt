/*
 * Invokes GAPlugin.handlePlaybackChanged with no arguments, so any data in the received Bundle is
 * discarded here.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle

internal class PlaybackChangedHandler(private val plugin: GAPlugin) : (Bundle?) -> Unit {
  fun handle(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {
    plugin.handlePlaybackChanged()
  }

  override fun invoke(bundle: Bundle?) {
    handle(bundle)
  }

}
