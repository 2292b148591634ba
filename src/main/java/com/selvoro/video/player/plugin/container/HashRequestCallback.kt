/*
 * Handles the hash HTTP response for the id plugin. A 200 response is parsed and then reported as
 * loaded metadata if the video extras now hold an ad id. A 200 without an ad id goes to the hash
 * error path, and any other code or a network failure ends in VIDEO_NOT_FOUND.
 */
package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.base.ErrorCode
import com.selvoro.video.player.http.HttpClient
import com.selvoro.video.player.log.PlayerLog

class HashRequestCallback(private val idPlugin: IdPlugin): HttpClient.Callback() {
  override fun onResult(content: String) {
    if (responseCode == 200) {
      PlayerLog.instance.info(idPlugin.name, "Success: $content")
      idPlugin.parseHash(content)
      // This check runs after parseHash, so it sees the ad id as it stands once the content has
      // been parsed.
      if (idPlugin.video?.extras?.adId != null) {
        idPlugin.metaDataLoaded()
      } else {
        idPlugin.handleHashError(content)
      }
    } else {
      PlayerLog.instance.error(idPlugin.name, "Error: $responseCode")
      idPlugin.handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
    }
  }

  override fun onError(ex: Exception) {
    idPlugin.logErrorWithStackTrace(ex, "Hash")
    idPlugin.handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
  }
}
