/*
 * Empties the owner's in-memory per-host cookie map once storage reports that the store succeeded.
 */
package com.selvoro.video.player.http

import com.selvoro.video.player.cookies.CookieStorage
import kotlin.jvm.internal.Ref

internal class ClearCallback(private val owner: PersistentCookieStore, val ref: Ref.BooleanRef): CookieStorage.CompletionCallback {
    override fun onSuccess() {
        owner.hostsCookies.clear()
    }
}
