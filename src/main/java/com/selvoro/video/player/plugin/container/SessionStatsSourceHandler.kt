/*
 * Source-load callback that makes the plugin rebind its listeners and, when playback exists, start
 * a fresh SessionStats.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class SessionStatsSourceHandler(private val sessionStatsPlugin: SessionStatsPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    sessionStatsPlugin.handleSourceChange()
  }
}
