/*
 * Event callback that ignores its bundle and forwards to the plugin's media option handling.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle

internal class MediaOptionsHandler(
  private val plugin: SettingButtonPlugin
) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) = handleMediaOptions(bundle)

  fun handleMediaOptions(bundle: Bundle?) = plugin.handleMediaOptions()
}
