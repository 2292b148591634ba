package com.selvoro.video.player.plugin.container.epg

import com.selvoro.video.player.log.PlayerLog

/**
 * A failed EPG request is logged and otherwise ignored: the schedule stays as it was.
 */
object DefaultErrorHandler {
    val callback: (Throwable) -> Unit = { error ->
        PlayerLog.error("EPGApi", "EPG request failed: ${error.message}")
    }
}
