/*
 * Turns the outcome of the hash HTTP request into a Cdn passed to callback, unless
 * plugin.requestCanceled is set by then. Errors fall back to GLOBO; a JSON body picks the CDN by
 * name through Cdn.fromName.
 */
package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.http.HttpClient
import com.selvoro.video.player.log.PlayerLog
import org.json.JSONObject

internal class CdnHashCallback(
        private val plugin: IdPlugin,
        private val callback: (Cdn) -> Unit
) : HttpClient.Callback() {

    override fun onError(exception: Exception?) {
        exception?.let {
            plugin.logErrorWithStackTrace(it, "Hash")
        }
        // The exception is logged even when the request was canceled, so only the callback is
        // skipped.
        if (plugin.requestCanceled) {
            return
        }
        callback(Cdn.GLOBO)
    }

    override fun onResult(result: String?) {
        if (plugin.requestCanceled) {
            return
        }
        val data = JSONObject(result)
        // Without a cdn key, the response falls back to GLOBO.
        if (!data.has("cdn")) {
            callback(Cdn.GLOBO)
            return
        }
        // An unknown name still yields a Cdn, for example "akamai" gives AKAMAI and anything else
        // gives GLOBO.
        val cdnName = data["cdn"] as String
        PlayerLog.instance.info(plugin.name, "Selected cdn -> $cdnName")
        callback(Cdn.fromName(cdnName))
    }
}
