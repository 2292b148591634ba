/*
 * Play callback that forwards to the current SessionStats; nothing happens while no SessionStats
 * has been created.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class SessionStatsPlayHandler(private val sessionStatsPlugin: SessionStatsPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    sessionStatsPlugin.sessionStats?.onPlay()
  }
}
