/*
 * Calls the extended completion callback, if there is one, after a write, ignoring whether the
 * commit succeeded.
 */
package com.selvoro.video.player.cookies

internal class ExtendedSuccessNotifier(
    private val callback: CookieStorage.ExtendedCompletionCallback?
) : (Boolean) -> Unit {

    override fun invoke(committed: Boolean) {
        callback?.onSuccess()
    }
}
