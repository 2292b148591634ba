/*
 * Stalling callback that starts the stall timer on the current SessionStats and closes its play
 * interval.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle

internal class SessionStatsStallHandler(private val sessionStatsPlugin: SessionStatsPlugin): Function1<Bundle?, Unit> {
  override fun invoke(info: Bundle?) {
    handle(info)
  }

  fun handle(info: Bundle?) {
    sessionStatsPlugin.sessionStats?.onStall()
  }
}
