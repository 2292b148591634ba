/*
 * Passes the set of host URIs loaded from storage to the owner, which then loads each URI's cookie
 * list.
 */
package com.selvoro.video.player.http

import com.selvoro.video.player.cookies.CookieStorage
import java.net.URI

internal class HostsListener(private val owner: PersistentCookieStore):
        CookieStorage.CookieSetCallback {
    override fun onSuccess(data: Set<URI>) {
        owner.fetchCookies(data)
    }
}
