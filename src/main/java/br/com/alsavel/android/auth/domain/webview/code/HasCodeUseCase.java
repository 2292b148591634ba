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
        // Returns the value after the last "code=", up to any following "&", e.g. "...?code=abc&x=1" gives "abc".
        String[] parts = url.split(codeParameter);
        String code = parts[parts.length - 1];
        int end = code.indexOf('&');
        return end >= 0 ? code.substring(0, end) : code;
    }

}
