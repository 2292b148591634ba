/*
 * Event callback that ignores its bundle and tells the plugin the playback has changed.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class PlaybackChangeHandler(
  private val plugin: SettingButtonPlugin
) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) = handlePlaybackChange(bundle)

  fun handlePlaybackChange(bundle: Bundle?) = plugin.onPlaybackChange()
}
