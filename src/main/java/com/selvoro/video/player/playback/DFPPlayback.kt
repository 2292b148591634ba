/*
 * Playback that accepts every source and keeps no player: it only tracks a state and fires the
 * matching will/did events. It starts in STALLING and returns there when stopped, or when an ad
 * completes through the handler registered in init. play and pause fire events only when the state
 * actually changes, and they always report success.
 */
package com.selvoro.video.player.playback

import android.support.annotation.Keep

import com.selvoro.video.player.base.PlayerEvent

import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry

@Keep
class DFPPlayback(source: String, mimeType: String?=null, options: Options=Options()) : Playback(source, mimeType, options, name = "dfpplayback", supportsSource = supportsSource) {
    @Keep
    companion object {
        @JvmField
        val name = "dfpplayback"
        val supportsSource: (String, String?) -> Boolean = SupportsAllSourcesPredicate.instance
        val entry = PlaybackEntry("dfpplayback", supportsSource, DFPPlaybackFactory.instance)
    }

    constructor() : this("", null)

    /**
     * Written by the ad-complete handler as well as by the methods below; state exposes it
     * read-only.
     */
    internal var internalState: State

    override val canPlay: Boolean
        get() = true

    override val state: State
        get() {
            return internalState
        }

    init {
        on(PlayerEvent.DID_COMPLETE_AD.value, DFPCompleteAdHandler(this))
        internalState = State.STALLING
    }

    override fun pause(): Boolean {
        // A repeated pause while already PAUSED fires nothing but still returns true.
        if (internalState != State.PAUSED) {
            trigger(Event.WILL_PAUSE.value)
            internalState = State.PAUSED
            trigger(Event.DID_PAUSE.value)
        }
        return true
    }

    override fun play(): Boolean {
        if (internalState != State.PLAYING) {
            trigger(Event.WILL_PLAY.value)
            internalState = State.PLAYING
            trigger(Event.PLAYING.value)
        }
        return true
    }

    /**
     * Unlike play and pause, stop fires its events even when the playback is already STALLING.
     */
    override fun stop(): Boolean {
        trigger(Event.WILL_STOP.value)
        internalState = State.STALLING
        trigger(Event.DID_STOP.value)
        return true
    }
}
