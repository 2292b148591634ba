/*
 * Keeps one boolean flag in shared preferences that tells whether the user is on a first login. It
 * reads as true until setFirstLogin stores false, and nothing here sets it back to true.
 */
package telvelin.globo.com.globosatplay.data.authentication.firstlogin;

import android.content.Context;
import android.content.SharedPreferences;

import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.FirstLoginRepository;

public class FirstLoginManager implements FirstLoginRepository {
    private static final String PREF_NAME = "AUTH_SHARED_PREFERENCES";
    private static final String FIRST_LOGIN = "FIRST_LOGIN";

    private final SharedPreferences pref;

    public FirstLoginManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
    }

    @Override
    public void setFirstLogin() {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(FIRST_LOGIN, false);
        editor.apply();
    }

    @Override
    public boolean isFirsLogin() {
        // The default of true covers an install where the key was never written.
        return pref.getBoolean(FIRST_LOGIN, true);
    }
}
