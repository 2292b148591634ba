/*
 * Completion callback that, when the cookie storage reports success, asks the given
 * PersistentCookieStore to persist the captured cookie list for the captured URI. All three values
 * are fixed at construction and passed on unchanged.
 */
package com.selvoro.video.player.http;

import com.selvoro.video.player.cookies.CookieStorage;

import java.net.URI;
import java.util.List;

public final class CookieSyncListener implements CookieStorage.ExtendedCompletionCallback {

    final PersistentCookieStore client;
    final URI uri;
    final List cookies;

    public CookieSyncListener(PersistentCookieStore client, URI uri, List cookies) {
        this.client = client;
        this.uri = uri;
        this.cookies = cookies;
    }

    @Override
    public void onSuccess() {
        client.persistCookies(uri, cookies);
    }
}
