/*
 * Static entry point of the library. init sets the URL hosts from string resources and builds one
 * shared presenter, and every public action fails until it has run. Each action that takes a
 * listener stores it in mListener, replacing any earlier one, then forwards to the presenter.
 * Results come back through getListener, whose wrapper saves a successful account before notifying
 * the stored listener.
 */
package br.com.alsavel.android.auth.presentation;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.alsavel.android.auth.R;
import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.authentication.URL;
import br.com.alsavel.android.auth.domain.error.AuthError;

public class Auth {

    private AuthListener mListener;

    /**
     * Both statics are set together by init, and a later init replaces both.
     */
    private static Auth sAuth;
    private static AuthPresenter sPresenter;

    public static Auth getInstance() {
        verifyInit();
        return sAuth;
    }

    public static void init(@NonNull Context context,
                            @NonNull String clientId,
                            @NonNull String duid) {
        // Must precede presenter creation, because the SSO client reads URL.BASE in its
        // constructor.
        URL.init(context.getString(R.string.auth_sso_base_url), context.getString(R.string.auth_token_base_url),
                context.getString(R.string.auth_api_base_url));
        sAuth = new Auth();
        sPresenter = AuthPresenterBuilder.create(context, clientId, duid);
    }

    public void login(boolean showFacebook, AuthListener listener) {
        verifyInit();
        // Replaces the listener of any earlier action, so only the latest caller hears results.
        this.mListener = listener;
        sPresenter.onLogin(showFacebook);
    }

    public void editProfile(AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onEditProfile();
    }

    public void changeProfile(AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onChangeProfile();
    }

    /**
     * The current listener is kept unchanged, and nothing is reported back.
     */
    public void logout() {
        verifyInit();
        sPresenter.onLogout();
    }

    public void checkSSO(AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onCheckSSO();
    }

    public void getAccount(AuthListener listener) {
        verifyInit();
        this.mListener = listener;
        sPresenter.onGetAccount();
    }

    /**
     * A null in either field means init has not run.
     */
    private static void verifyInit() {
        if (sAuth == null || sPresenter == null)
            throw new RuntimeException("Auth not initialized. Need to call init before use.");
    }
    //Internal use

    public AuthListener getListener() {
        // A new wrapper is made on each call, and it reads mListener when invoked, so the listener
        // set by the latest action receives the result.
        return new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                // Saving happens even when no listener is set.
                sPresenter.onNewUser(account);
                if (mListener != null) mListener.onSuccess(account);
            }

            @Override
            public void onError(AuthError error) {
                if (mListener != null) mListener.onError(error);
            }
        };
    }

    public boolean isAuthenticated() {
        return sPresenter.isAuthenticated();
    }
}
