/*
 * Returns plugin's extras thumbnailUrl, or null when extras are null.
 */
package com.selvoro.video.player.plugin.container

internal class CdnNameLookup(private val plugin: VideoInfo): () -> String? {
    override fun invoke(): String? = plugin.extras?.thumbnailUrl
}
