/*
 * Playback for the sources VideoIdPredicate accepts; it uses a plain FrameLayout as its view class
 * and keeps only a state driven by metadata events. When metadata loading starts it goes to
 * STALLING, and when loading finishes it calls play unless it is PAUSED, so a pause made while
 * waiting is kept. It starts IDLE, refuses seeking, and stop returns it to IDLE.
 */
package com.selvoro.video.player.playback

import android.support.annotation.Keep
import android.widget.FrameLayout

import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.log.PlayerLog

import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry

@Keep
class IdPlayback(
        source: String,
        mimeType: String?=null, options: Options = Options()
) : Playback(source, mimeType, options, name = "idplayback", supportsSource = supportsSource) {

    @Keep
    companion object {
        @JvmField
        val name = "idplayback"
        val supportsSource: (String, String?) -> Boolean = VideoIdPredicate
        val entry = PlaybackEntry("idplayback", supportsSource, IdPlaybackFactory)
    }

    /**
     * Written only by setMetadataReady; nothing else reads it.
     */
    private var isMetadataReady: Boolean = false
    private var internalState: State


    override val state: State
        get() {
            return internalState
        }

    override val viewClass: Class<*>
        get() = FrameLayout::class.java

    override val canSeek: Boolean
        get() = false

    override val canPause: Boolean
        get() = true

    override val canPlay: Boolean
        get() = true

    init {
        on(InternalEvent.WILL_LOAD_MEDIA_METADATA.value, IdMetadataStartedHandler(this))
        on(InternalEvent.DID_LOAD_MEDIA_METADATA.value, IdMetadataLoadedHandler(this))
        internalState = Playback.State.IDLE
    }

    internal fun metadataLoadStarted() {
        setMetadataReady(false)
    }

    internal fun metadataLoaded() {
        setMetadataReady(true)
    }

    /**
     * With true, any state but PAUSED moves to PLAYING, so IDLE or STALLING start playing; with
     * false, STALLING is forced and fired even when already stalling or paused.
     */
    private fun setMetadataReady(value: Boolean) {
        isMetadataReady = value
        if (isMetadataReady) {
            if (internalState != Playback.State.PAUSED) {
                play()
            }
        } else {
            internalState = Playback.State.STALLING
            trigger(Event.STALLING.value)
        }
    }

    override fun pause(): Boolean {
        PlayerLog.instance.info(name, "pause")
        // A repeated pause while already PAUSED fires nothing but still returns true.
        if (internalState != Playback.State.PAUSED) {
            trigger(Event.WILL_PAUSE.value)
            internalState = Playback.State.PAUSED
            trigger(Event.DID_PAUSE.value)
        }
        return true
    }

    override fun play(): Boolean {
        PlayerLog.instance.info(name, "play")
        // Only WILL_PLAY is fired on the change to PLAYING; no PLAYING event is triggered here.
        if (internalState != Playback.State.PLAYING) {
            trigger(Event.WILL_PLAY.value)
            internalState = Playback.State.PLAYING
        }
        return true
    }

    /**
     * The seconds value is ignored and the result is always false, matching canSeek.
     */
    override fun seek(seconds: Int): Boolean {
        PlayerLog.instance.info(name, "seek")
        return false
    }

    /**
     * Fires its events and resets to IDLE even when already idle; the metadata flag is left
     * unchanged.
     */
    override fun stop(): Boolean {
        PlayerLog.instance.info(name, "stop")
        trigger(Event.WILL_STOP.value)
        internalState = Playback.State.IDLE
        trigger(Event.DID_STOP.value)
        return true
    }
}
