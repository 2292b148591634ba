/*
 * Event callback that ignores its bundle and passes the playback it was built with to the plugin's
 * onReady, so each instance serves one playback.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle
import com.selvoro.video.player.playback.AndyExoplayerPlayback

internal class OnReadyHandler(
  private val playback: AndyExoplayerPlayback,
  private val plugin: YouboraPlugin
) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) = handleReady(bundle)

  fun handleReady(bundle: Bundle?) = plugin.onReady(playback)
}
