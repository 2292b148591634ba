/*
 * Lets an implementer narrow which ad event names get listened to; defaultEvents passes the four
 * ad event names through acceptEvents, which by default returns its input unchanged.
 */
package com.selvoro.video.player.playback

import com.selvoro.video.player.base.PlayerEvent

interface AdEventsFilter {

    fun acceptEvents(playbackEventsToListen: Set<String>): Set<String> {
        return playbackEventsToListen
    }

    fun defaultEvents(): Set<String> {
        return acceptEvents(mutableSetOf(
                PlayerEvent.WILL_PLAY_AD.value,
                PlayerEvent.PLAYING_AD.value,
                PlayerEvent.DID_COMPLETE_AD.value,
                PlayerEvent.DID_COMPLETE_ALL_ADS.value))
    }

}
