/*
 * Pause callback that records a pause on the current SessionStats, if any, closing its open stall
 * and play intervals.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class SessionStatsPauseHandler(private val sessionStatsPlugin: SessionStatsPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    sessionStatsPlugin.sessionStats?.onPause()
  }
}
