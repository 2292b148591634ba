/*
 * Builds the EDIT page address with the profile id in the path. For example, profile "7" gives
 * URL.EDIT + "7?access_token=…&client_id=…&redirect_uri=…".
 */
package br.com.alsavel.android.auth.domain.authentication.edit;

import br.com.alsavel.android.auth.domain.authentication.URL;

public class EditUseCase {

    public static String buildURL(String clientId, String accessToken, String profileId) {
        String url = URL.EDIT + profileId;
        url += "?access_token=" + accessToken;
        url += "&client_id=" + clientId;
        url += "&redirect_uri=" + URL.REDIRECT;

        return url;
    }

}
