/*
 * Carries out each Auth action. Web flows go to the navigator, the stored account comes from
 * AccountUseCase, and SSO calls go through the two SSO use cases. Results are reported through
 * Auth.getInstance().getListener(), so Auth must be initialised and the wrapper saves any
 * successful account. Actions that need a logged-in user read the stored account first and turn a
 * NotAuthenticatedError into an error callback instead of navigating.
 */
package br.com.alsavel.android.auth.presentation;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.data.sso.CheckSSOCallback;
import br.com.alsavel.android.auth.domain.authentication.sso.check.CheckSSOUseCase;
import br.com.alsavel.android.auth.domain.authentication.sso.logout.LogoutSSOUseCase;
import br.com.alsavel.android.auth.domain.error.NotAuthenticatedError;
import br.com.alsavel.android.auth.domain.error.SSOCheckFailure;
import br.com.alsavel.android.auth.domain.persistence.AccountUseCase;

class AuthPresenter {

    private final String clientId;
    private final String duid;
    private final AuthNavigator navigator;
    private final AccountUseCase accountUseCase;
    private final CheckSSOUseCase checkSSO;
    private final LogoutSSOUseCase logoutSSO;

    AuthPresenter(String clientId,
                  String duid,
                  AccountUseCase accountUseCase,
                  CheckSSOUseCase checkSSO,
                  LogoutSSOUseCase logoutSSO,
                  AuthNavigator navigator) {
        this.navigator = navigator;
        this.clientId = clientId;
        this.duid = duid;
        this.accountUseCase = accountUseCase;
        this.checkSSO = checkSSO;
        this.logoutSSO = logoutSSO;
    }

    void onLogin(boolean showFacebook) {
        navigator.goToLogin(clientId, duid, showFacebook);
    }

    void onEditProfile() {
        try {
            Account account = accountUseCase.get();
            // Uses the stored access token and the id of the account's current profile.
            navigator.goToEdit(clientId, account.accessToken, account.user.profile.id);
        } catch (NotAuthenticatedError notAuthenticatedError) {
            Auth.getInstance().getListener().onError(notAuthenticatedError);
        }
    }

    void onChangeProfile() {
        try {
            Account account = accountUseCase.get();
            navigator.goToChange(clientId, account.accessToken);
        } catch (NotAuthenticatedError notAuthenticatedError) {
            Auth.getInstance().getListener().onError(notAuthenticatedError);
        }
    }

    void onLogout() {
        // The local account is deleted before the server logout is sent, so isAuthenticated is
        // false at once, whatever the server replies.
        accountUseCase.delete();
        logoutSSO.execute();
    }

    void onCheckSSO() {
        checkSSO.execute(new CheckSSOCallback() {
            @Override
            public void onCheckSuccess(Account account) {
                // The wrapper's onSuccess then saves the same account once more.
                accountUseCase.save(account);
                Auth.getInstance().getListener().onSuccess(account);
            }

            @Override
            public void onCheckFailure(Throwable t) {
                // Only the message is kept. For example, an HTTP 403 becomes SSOCheckFailure("code
                // 403") with type SSO_CHECK.
                Auth.getInstance().getListener().onError(new SSOCheckFailure(t.getMessage()));
            }
        });
    }

    /**
     * The listener wrapper calls this for every successful result.
     */
    void onNewUser(Account account) {
        accountUseCase.save(account);
    }

    boolean isAuthenticated() {
        try {
            // A thrown NotAuthenticatedError and a null account both count as not logged in.
            return accountUseCase.get() != null;
        } catch (NotAuthenticatedError ignored) {
            return false;
        }
    }

    void onGetAccount() {
        try {
            // Passing through the wrapper re-saves the account just read before the caller's
            // listener is told.
            Auth.getInstance().getListener().onSuccess(accountUseCase.get());
        } catch (NotAuthenticatedError notAuthenticatedError) {
            Auth.getInstance().getListener().onError(notAuthenticatedError);
        }
    }
}
