/*
 * Stateless function object that builds an IdPlayback from a source, an optional MIME type and the
 * player options.
 */
package com.selvoro.video.player.playback

import io.meltaria.player.base.Options

internal object IdPlaybackFactory : (String, String?, Options) -> IdPlayback {
    override fun invoke(
        source: String,
        mimeType: String?,
        options: Options
    ): IdPlayback {
        return IdPlayback(source, mimeType, options)
    }
}
