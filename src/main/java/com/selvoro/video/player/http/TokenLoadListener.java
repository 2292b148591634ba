/*
 * Receives the token read from persistence. If it is absent or not equal to the token given at
 * construction, it has HttpClient clear all cookies and store the new token.
 */
package com.selvoro.video.player.http;

import com.selvoro.video.player.cookies.CookieStorage;
import com.selvoro.video.player.log.PlayerLog;

final class TokenLoadListener implements CookieStorage.StringCallback {
    final String token;

    TokenLoadListener(String token) {
        this.token = token;
    }

    @Override
    public void onSuccess(String previousToken) {
        PlayerLog.INSTANCE.info(HttpClient.class.getName(), "Token loaded from persistence");
        // if the persisted token differs from the given token
        if (previousToken == null || !previousToken.equals(token)) {
            HttpClient.resetCookiesAndToken(token);
        }
    }
}
