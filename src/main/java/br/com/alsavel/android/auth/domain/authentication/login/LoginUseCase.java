/*
 * Builds the authorize address from URL.LOGIN, requesting response_type=code, with client id,
 * redirect URI, duid and the Facebook flag as query parameters.
 */
package br.com.alsavel.android.auth.domain.authentication.login;

import android.support.annotation.NonNull;

import br.com.alsavel.android.auth.domain.authentication.URL;

public class LoginUseCase {
    public static String buildUrl(@NonNull String clientId, @NonNull String duid, boolean showFb) {
        String url = URL.LOGIN;
        url += "?response_type=code";
        url += "&client_id=" + clientId;
        url += "&redirect_uri=" + URL.REDIRECT;
        url += "&duid=" + duid;
        // The boolean is concatenated as the text "true" or "false".
        url += "&show_fb=" + showFb;
        return url;
    }
}
