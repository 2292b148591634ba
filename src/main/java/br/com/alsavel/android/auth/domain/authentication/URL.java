package br.com.alsavel.android.auth.domain.authentication;

public class URL {
    /**
     * Hosts of the sign-in service, the token exchange and the auth API, set by Auth.init from the
     * settings auth_sso_base_url, auth_token_base_url and auth_api_base_url.
     */
    public static String BASE;
    public static String TOKEN_BASE;
    public static String API_BASE;

    public static String CHANGE;
    public static String EDIT;
    public static String LOGIN;

    public static void init(String base, String tokenBase, String apiBase) {
        BASE = base;
        TOKEN_BASE = tokenBase;
        API_BASE = apiBase;
        CHANGE = BASE + "/perfis/";
        EDIT = BASE + "/perfis/perfil/";
        LOGIN = BASE + "/oauth/authorize/";
    }

    /**
     * Every flow sends this as redirect_uri, and HasCodeUseCase matches the final page against it.
     */
    public static final String REDIRECT = "http://auth.response.com";
}
