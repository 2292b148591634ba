/*
 * Stores one string under the token key in shared preferences, replacing any earlier value, and
 * returns the commit result.
 */
package com.selvoro.video.player.cookies

internal class StringWriter(
    private val cache: PersistentCookieStore,
    private val value: String
) : () -> Boolean {

    override fun invoke(): Boolean {
        return PersistentCookieStore.getSharedPreferencesOf(cache)
            .edit().putString(PersistentCookieStore.tokenKey, value) 
            .commit()
    }
}
