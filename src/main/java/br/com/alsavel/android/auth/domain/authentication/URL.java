package br.com.alsavel.android.auth.domain.authentication;

public class URL {
    public static final String BASE = "https://sso.example";

    public static final String CHANGE = BASE + "/perfis/";
    public static final String EDIT = BASE + "/perfis/perfil/";
    public static final String LOGIN = BASE + "/oauth/authorize/";

    /**
     * Every flow sends this as redirect_uri, and HasCodeUseCase matches the final page against it.
     */
    public static final String REDIRECT = "http://auth.response.com";
}
