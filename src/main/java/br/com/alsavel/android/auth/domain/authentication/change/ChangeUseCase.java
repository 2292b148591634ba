/*
 * Builds the CHANGE page address by appending access_token, client_id and redirect_uri to
 * URL.CHANGE as given. If URL.init has not run, the result starts with "null".
 */
package br.com.alsavel.android.auth.domain.authentication.change;

import br.com.alsavel.android.auth.domain.authentication.URL;

public class ChangeUseCase {

    public static String buildURL(String clientId, String accessToken) {
        String url = URL.CHANGE;
        url += "?access_token=" + accessToken;
        url += "&client_id=" + clientId;
        url += "&redirect_uri=" + URL.REDIRECT;

        return url;
    }

}
