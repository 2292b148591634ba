/*
 * Ad-complete callback for DFPPlayback that ignores its bundle, sets the state to STALLING and
 * only then triggers STALLING, so listeners already see the new state.
 */
package com.selvoro.video.player.playback

import android.os.Bundle

import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback

internal class DFPCompleteAdHandler constructor(val playback: DFPPlayback): (Bundle?) -> Unit {
    override inline fun invoke(bundle: Bundle?) {
        return this.onDidCompleteAd(bundle)
    }

    inline fun onDidCompleteAd(bundle: Bundle?) {
        playback.internalState = Playback.State.STALLING
        playback.trigger(Event.STALLING.value)
    }

}
