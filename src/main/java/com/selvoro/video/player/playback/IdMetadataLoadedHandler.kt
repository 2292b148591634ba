/*
 * Event callback that ignores its bundle and tells its IdPlayback the metadata has loaded, which
 * may start play.
 */
package com.selvoro.video.player.playback

import android.os.Bundle

internal class IdMetadataLoadedHandler constructor(val playback: IdPlayback) : (Bundle?) -> Unit {
    override inline fun invoke(bundle: Bundle?) {
        return this.onMetadataLoaded(bundle)
    }

    inline fun onMetadataLoaded(bundle: Bundle?) {
        playback.metadataLoaded()
    }

}
