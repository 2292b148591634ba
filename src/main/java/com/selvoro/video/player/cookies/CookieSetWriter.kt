/*
 * Converts the URI set to strings and stores them under the shared stored-hosts key in shared
 * preferences, returning whether the commit succeeded.
 */
package com.selvoro.video.player.cookies

import java.net.URI

internal class CookieSetWriter(
    private val cache: PersistentCookieStore,
    private val cookies: Set<URI>
) : () -> Boolean {

    override fun invoke(): Boolean {
        val values = PersistentCookieStore.toStringsOf(cache, cookies)
        return PersistentCookieStore.getSharedPreferencesOf(cache)
            .edit().putStringSet(PersistentCookieStore.storedHostsKey, values) 
            .commit()
    }
}
