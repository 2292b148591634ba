/*
 * Wraps the auth library's shared Auth instance in a new AuthManager on each call.
 */
package telvelin.globo.com.globosatplay.data.authentication;

import br.com.alsavel.android.auth.presentation.Auth;

public class AuthManagerBuilder {
    public static AuthManager create() {
        Auth auth = Auth.getInstance();
        return new AuthManager(auth);
    }
}
