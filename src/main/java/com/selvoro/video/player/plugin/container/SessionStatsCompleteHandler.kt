/*
 * Completion callback that records a stop on the current SessionStats, if any, closing its running
 * play interval.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class SessionStatsCompleteHandler(private val sessionStatsPlugin: SessionStatsPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    sessionStatsPlugin.sessionStats?.onStop()
  }
}
