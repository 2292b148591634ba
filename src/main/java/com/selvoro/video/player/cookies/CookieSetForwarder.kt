/*
 * Adapts a URI-set result function to a CookieSetCallback by passing the set straight to
 * onSuccess.
 */
package com.selvoro.video.player.cookies

import java.net.URI

internal class CookieSetForwarder(
    private val callback: CookieStorage.CookieSetCallback
) : (Set<URI>) -> Unit {

    override fun invoke(hosts: Set<URI>) {
        callback.onSuccess(hosts)
    }
}
