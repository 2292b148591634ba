/*
 * Turns the playlist HTTP response into playback state for an IdPlugin, or into a playback error.
 * Transport errors, non-200 codes and parse failures each log and report VIDEO_NOT_FOUND. A 200
 * response is read twice: first for the video type, then for the playlist and its DRM support,
 * once a CDN has been selected.
 */
package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.base.ErrorCode
import com.selvoro.video.player.http.HttpClient
import com.selvoro.video.player.log.PlayerLog

internal class PlaylistCallback(private val plugin: IdPlugin) : HttpClient.Callback() {

    override fun onError(e: Exception) {
        plugin.logErrorWithStackTrace(e)
        plugin.handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
    }

    override fun onResult(response: String) {
        PlayerLog.instance.info(
            plugin.name, "Response"
        )

        // A canceled request drops the response without logging an error or reporting one.
        if (plugin.requestCanceled) {
            return
        }

        if (responseCode == 200) {
            try {
                // The video type is parsed before the CDN is selected, and a failure here stops
                // before any CDN work starts.
                plugin.parsePlaylistVideoType(response)
            } catch (e: Exception) {
                PlayerLog.instance.error(
                    plugin.name, "Video type parse error: ${e.message}", e
                )

                plugin.handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)

                return
            }

            try {
                // Inside this callback, cdnInfo is stored on the video before parsePlaylist runs.
                plugin.selectCDN { cdnInfo ->
                    plugin.video?.cdnInfo = cdnInfo
                    plugin.parsePlaylist(response)
                    plugin.handleDrmSupport(response)
                }
            } catch (e: Exception) {
                PlayerLog.instance.error(
                    plugin.name, "Playlist parse error: ${e.message}", e
                )
                plugin.handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
            }
        } else {
            PlayerLog.instance.error(plugin.name, "Playlist error: $responseCode")
            plugin.handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
        }
    }
}
