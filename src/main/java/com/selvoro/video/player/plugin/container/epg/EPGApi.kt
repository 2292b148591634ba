/*
 * Contract for fetching the EPG schedule of one transmission over a time range, with results and
 * errors delivered through callbacks.
 */
package com.selvoro.video.player.plugin.container.epg

import kotlin.ranges.LongRange

interface EPGApi {
    fun requestPrograms(
        transmissionId: Int,
        range: LongRange,
        onResult: (EPGSchedule) -> Unit,
        onError: (Throwable) -> Unit = DefaultErrorHandler.callback
    )
}
