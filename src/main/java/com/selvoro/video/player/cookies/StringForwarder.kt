/*
 * Passes a possibly null string result on to a StringCallback's onSuccess unchanged.
 */
package com.selvoro.video.player.cookies

internal class StringForwarder(
    private val callback: CookieStorage.StringCallback
) : (String?) -> Unit {

    override fun invoke(result: String?) {
        callback.onSuccess(result)
    }
}
