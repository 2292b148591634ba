/*
 * Reads the single stored cookie string from shared preferences under the token key, or null when
 * absent.
 */
package com.selvoro.video.player.cookies

internal class CookieStringReader(
    private val cache: PersistentCookieStore
) : () -> String? {

    override fun invoke(): String? {
        return PersistentCookieStore.getSharedPreferencesOf(cache)
            .getString(PersistentCookieStore.tokenKey, null)
    }
}
