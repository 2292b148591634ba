/*
 * Completion callback for saving the token in resetCookiesAndToken; on success it only writes an
 * info log entry.
 */
package com.selvoro.video.player.http;

import com.selvoro.video.player.cookies.CookieStorage;
import com.selvoro.video.player.log.PlayerLog;

final class TokenUpdateListener implements CookieStorage.CompletionCallback {
    @Override
    public void onSuccess() {
        PlayerLog.INSTANCE.info(HttpClient.class.getName(), "Token updated on persistence");
    }
}
