/*
 * Serializes the cookie list and stores it in shared preferences under the URI's string form,
 * returning whether the commit succeeded.
 */
package com.selvoro.video.player.cookies

import java.net.HttpCookie
import java.net.URI

internal class CookieListSaver(
    private val cache: PersistentCookieStore,
    private val cookies: List<HttpCookie>,
    private val uri: URI
) : () -> Boolean {

    override fun invoke(): Boolean {
        val values = PersistentCookieStore.serializeCookies(cache, cookies)
        // Using uri.toString() as the key replaces any set saved earlier for the same URI.
        return PersistentCookieStore.getSharedPreferencesOf(cache)
            .edit().putStringSet(uri.toString(), values) 
            .commit()
    }
}
