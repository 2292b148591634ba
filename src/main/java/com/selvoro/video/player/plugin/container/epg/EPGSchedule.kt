package com.selvoro.video.player.plugin.container.epg

/**
 * Holds the programs of one EPG schedule. The constructor sorts the given array in place, so the
 * caller's array is reordered too.
 */
class EPGSchedule internal constructor(private val programs: Array<LiveProgram>) {
    /**
     * Used by EPGPlugin to refetch once the position is within this many seconds of the last
     * program's end.
     */
    val windowSeconds = 300L

    /**
     * Null when there are no programs.
     */
    val lastProgram
        get() = programs.lastOrNull()

    init {
        if (programs.size > 1) programs.sortWith(EpgComparator())
    }

    /**
     * Returns the first program, in sorted order, whose timeRange contains the timestamp, or null
     * when none does.
     */
    fun findProgramAt(timestamp: Long) =
        programs.find { timestamp in it.timeRange }
}
