/*
 * Seek callback that counts a seek on the current SessionStats without touching its play or stall
 * timers.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class SessionStatsSeekHandler(private val sessionStatsPlugin: SessionStatsPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    sessionStatsPlugin.sessionStats?.onSeek()
  }
}
