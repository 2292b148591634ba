package com.selvoro.video.player.network

import com.selvoro.video.player.http.UrlBuilder
import com.selvoro.video.player.plugin.container.UserContext
import com.selvoro.video.player.plugin.container.VideoInfo

/**
 * The playback URL of a video whose hash is loaded: its resource URL plus the signed query string.
 * Throws when the video, its resource or its hash is missing, or the hash can't be signed.
 */
class ResourceURIBuilder(private val urlBuilder: UrlBuilder = UrlBuilder()) {

    fun getURI(video: VideoInfo?, user: UserContext?): String {
        val videoInfo = video ?: throw IllegalStateException("No video loaded")
        val extras = videoInfo.extras ?: throw IllegalStateException("No resource for video ${videoInfo.videoId}")
        if (extras.baseUrl == null || extras.hash == null) {
            throw IllegalStateException("No resource URL or hash for video ${videoInfo.videoId}")
        }
        return urlBuilder.buildUrl(videoInfo, user)
    }
}
