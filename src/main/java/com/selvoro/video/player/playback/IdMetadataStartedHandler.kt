/*
 * Event callback that ignores its bundle and tells its IdPlayback metadata loading has begun,
 * which moves it to STALLING.
 */
package com.selvoro.video.player.playback

import android.os.Bundle

internal class IdMetadataStartedHandler constructor(val playback: IdPlayback): (Bundle?) -> Unit {
    override inline fun invoke(bundle: Bundle?) {
        return this.onMetadataLoadStarted(bundle)
    }

    inline fun onMetadataLoadStarted(bundle: Bundle?) {
        playback.metadataLoadStarted()
    }

}
