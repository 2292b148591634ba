/*
 * Single function object that builds a DFPPlayback from source, MIME type and options; instance is
 * the one DFPPlayback's entry uses.
 */
package com.selvoro.video.player.playback

import io.meltaria.player.base.Options

internal class DFPPlaybackFactory private constructor() : (String, String?, Options) -> DFPPlayback {
    override inline fun invoke(source: String, mimeType: String?, options: Options): DFPPlayback {
        return DFPPlayback(source, mimeType, options)
    }

    companion object {
        val instance = DFPPlaybackFactory()
    }
}
