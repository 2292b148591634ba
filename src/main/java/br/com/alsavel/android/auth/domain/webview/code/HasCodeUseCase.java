package br.com.alsavel.android.auth.domain.webview.code;

import br.com.alsavel.android.auth.domain.authentication.URL;

public class HasCodeUseCase {
    private static final String codeParameter = "code=";

    /**
     * Returns null unless the URL contains both REDIRECT and "code=".
     */
    public static String execute(String url) {
        if (url == null || !url.contains(URL.REDIRECT) || !url.contains(codeParameter))
            return null;

        return parseCode(url);
    }

    private static String parseCode(String url) {
        // Returns everything after the last "code=", e.g. "...?code=abc" gives "abc".
        String[] parts = url.split(codeParameter);
        return parts[parts.length - 1];
    }

}
