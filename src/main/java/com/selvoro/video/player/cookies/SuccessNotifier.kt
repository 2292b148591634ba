/*
 * Invokes an optional completion callback after a write; the committed flag is ignored.
 */
package com.selvoro.video.player.cookies

internal class SuccessNotifier(
    private val callback: CookieStorage.CompletionCallback?
) : (Boolean) -> Unit {

    override fun invoke(committed: Boolean) {
        callback?.onSuccess()
    }
}
