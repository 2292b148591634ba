/*
 * Receives one host's cookies loaded from storage. It replaces that URI's entry in the owner's map
 * with a mutable copy, so later caching can edit the list.
 */
package com.selvoro.video.player.http

import com.selvoro.video.player.cookies.CookieStorage
import java.net.HttpCookie
import java.net.URI

internal class CookieLoadCallback(val uri: URI, val owner: PersistentCookieStore, val hosts: Set<URI>) :
        CookieStorage.CookieListCallback {
    override fun onSuccess(data: List<HttpCookie>) {
        owner.hostsCookies[uri] = data.toMutableList()
    }
}
