package com.selvoro.video.player.plugin.container.epg

internal class EpgAssignAction(private val transmissionId: Int, private val epgPlugin: EPGPlugin) : (EPGSchedule) -> Unit {
    override fun invoke(schedule: EPGSchedule) = assignEpg(schedule)

    private fun assignEpg(schedule: EPGSchedule) {
        // A completed response replaces the plugin's current schedule, unless the media has moved
        // to another transmission meanwhile.
        if (epgPlugin.transmissionId == transmissionId) epgPlugin.epg = schedule
    }
}
