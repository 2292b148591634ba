/*
 * Event callback that ignores its bundle and asks the id plugin to cancel its tasks.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class IdPluginCancelHandler(private val idPlugin: IdPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    idPlugin.cancelTasks()
  }
}
