/*
 * Callback that wraps its fixed event and the received bundle in a PendingEvent and offers it to
 * DFPPlugin's pendingEvents queue instead of handling it now.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class EventQueueHandler(
    private val event: Event,
    private val playback: Playback,
    private val plugin: DFPPlugin
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        plugin.run {
            pendingEvents.offer(DFPPlugin.PendingEvent(event, bundle))
        }
    }
}
