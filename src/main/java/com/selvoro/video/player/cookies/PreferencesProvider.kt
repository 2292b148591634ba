/*
 * Returns the cookie store's shared preferences file, opened by its fixed name in private mode
 * from the store's context.
 */
package com.selvoro.video.player.cookies

import android.content.Context
import android.content.SharedPreferences

internal class PreferencesProvider(
    private val cache: PersistentCookieStore
) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        return cache.context
            .getSharedPreferences(PersistentCookieStore.sharedPreferencesName, Context.MODE_PRIVATE)
    }
}
