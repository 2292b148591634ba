/*
 * Single function object that builds an AndyExoplayerPlayback from source, MIME type and options;
 * the private constructor leaves instance as the only copy.
 */
package com.selvoro.video.player.playback

import io.meltaria.player.base.Options

internal class AndyExoplayerPlaybackFactory private constructor() : (String, String?, Options) -> AndyExoplayerPlayback {
    override inline fun invoke(source: String, mimeType: String?, options: Options): AndyExoplayerPlayback {
        return AndyExoplayerPlayback(source, mimeType, options)
    }

    companion object {
        val instance = AndyExoplayerPlaybackFactory()
    }
}
