/*
 * Event callback that ignores its bundle and has the plugin bind metadata update events on the
 * plugin's own container.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle

internal class MetadataUpdateHandler(
  private val plugin: YouboraPlugin
) : (Bundle?) -> Unit {
  override fun invoke(bundle: Bundle?) = handleMetadataUpdate(bundle)

  fun handleMetadataUpdate(bundle: Bundle?) = plugin.bindMetadataUpdateEvents(plugin.container)
}
