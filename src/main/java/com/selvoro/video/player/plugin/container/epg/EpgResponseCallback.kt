/*
 * Turns a raw HTTP reply into exactly one of the client's two callbacks: a parsed schedule, or a
 * ParseException or ConnectionException.
 */
package com.selvoro.video.player.plugin.container.epg

import com.selvoro.video.player.http.HttpClient

internal class EpgResponseCallback(private val apiClient: EpgApiClient,
                                   private val onError: (Throwable) -> Unit,
                                   private val onComplete: (EPGSchedule) -> Unit)
    : HttpClient.Callback() {
    override fun onResult(result: String?) {
        if (result != null) {
            // Any parse exception is caught and folded into the null branch, so callers see
            // ParseException rather than the underlying error.
            val parseProgram = try { apiClient.parseProgram(result) } catch (e: Exception) { null }
            if (parseProgram != null)
                onComplete(parseProgram)
            else
                onError.invoke(EpgApiClient.ParseException())
        } else {
            onError.invoke(EpgApiClient.ConnectionException())
        }
    }

    override fun onError(exception: Exception?) = onError.invoke(exception as Throwable)
}
