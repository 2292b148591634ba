/*
 * Stop callback that first halts the id plugin's metadata, then cancels its pending tasks.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class IdPluginStopHandler(private val idPlugin: IdPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    idPlugin.stopMetadata()
    idPlugin.cancelTasks()
  }
}
