package com.selvoro.video.player.network

import android.os.AsyncTask
import com.selvoro.video.player.http.HttpClient

/**
 * The plugins' entry to HttpClient: same requests, same callbacks.
 */
object HttpHelper {

    fun asyncGet(url: String, cookie: String?, callback: HttpClient.Callback?): AsyncTask<Void, Void, String> =
            HttpClient.asyncGet(url, cookie, callback)

    fun asyncPost(url: String, cookie: String?, callback: HttpClient.Callback?, body: Any?,
                  contentType: String?): AsyncTask<Void, Void, String> =
            HttpClient.asyncPost(url, cookie, callback, body, contentType)

    /**
     * A callback that reads responseCode in onResult.
     */
    open class Callback : HttpClient.Callback()
}
