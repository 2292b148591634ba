/*
 * Event callback that ignores its bundle and tells the id plugin to bind playback.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class IdPluginBindPlaybackHandler(private val idPlugin: IdPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    idPlugin.bindPlayback()
  }
}
