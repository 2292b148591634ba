/*
 * Notifies an optional completion callback after a write, whatever the commit result was.
 */
package com.selvoro.video.player.cookies

internal class PlainSuccessNotifier(
    private val callback: CookieStorage.CompletionCallback?
) : (Boolean) -> Unit {

    override fun invoke(committed: Boolean) {
        callback?.onSuccess()
    }
}
