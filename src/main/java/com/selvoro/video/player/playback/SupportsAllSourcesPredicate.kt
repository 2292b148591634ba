/*
 * Source check that accepts every source and MIME type, null included; its single instance is
 * DFPPlayback's supportsSource.
 */
package com.selvoro.video.player.playback

internal class SupportsAllSourcesPredicate private constructor() : (String, String?) -> Boolean {
    override inline fun invoke(source: String, mimeType: String?): Boolean {
        return accepts(source, mimeType)
    }

    inline fun accepts(source: String, mimeType: String?): Boolean {
        return true
    }

    companion object {
        val instance = SupportsAllSourcesPredicate()
    }
}
