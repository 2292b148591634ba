/*
 * Event callback that ignores its bundle and tells the plugin to update its options on each call.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle

internal class OptionsUpdateHandler(
  private val plugin: YouboraPlugin
) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) = handleOptionsUpdate(bundle)

  fun handleOptionsUpdate(bundle: Bundle?) = plugin.updateOptions()
}
