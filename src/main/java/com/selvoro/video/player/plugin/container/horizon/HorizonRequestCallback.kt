/*
 * Logs the result of a horizon HTTP request at debug level under the plugin's name: the error
 * message on failure, the response body on success.
 */
package com.selvoro.video.player.plugin.container.horizon

import com.selvoro.video.player.http.HttpClient
import com.selvoro.video.player.log.PlayerLog

internal class HorizonRequestCallback(private val plugin: HorizonPlugin) : HttpClient.Callback() {

    override fun onError(e: Exception) {
        PlayerLog.instance.debug(plugin.name, "couldn't send horizon request with error: ${e.message}")
    }

    override fun onResult(response: String) {
        PlayerLog.instance.debug(plugin.name, "sent horizon request $response")
    }

}
