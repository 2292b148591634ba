/*
 * Decides from the MIME type prefix alone whether a source is a video ID. A null type gives false,
 * and the source string is ignored.
 */
package com.selvoro.video.player.playback

import com.selvoro.video.player.base.PlayerMimeType

internal object VideoIdPredicate : (String, String?) -> Boolean {
    override fun invoke(source: String, mimeType: String?) =
        startsWithVideoId(source, mimeType)

    fun startsWithVideoId(source: String, mimeType: String?) =
        mimeType?.startsWith(PlayerMimeType.VIDEO_ID.value) ?: false
}
