/*
 * Event callback that ignores its bundle and has the plugin bind metadata update events on its own
 * container.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class DaxMetadataLoadedHandler(private val plugin: DaxPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    plugin.bindMetadataUpdateEvents(plugin.container)
  }
}
