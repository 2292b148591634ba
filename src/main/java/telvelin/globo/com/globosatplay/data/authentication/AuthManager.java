/*
 * Adapts the auth library's Auth object to the domain's seven authentication repository
 * interfaces. Each asynchronous operation passes an AuthListener to Auth, maps a returned Account
 * to an AccountEntity through AccountEntityMapper, and reports success or failure to the domain
 * callback. The library's error details are dropped except in the cases noted below. logout and
 * isAuthenticated call Auth directly. The constructor is package-private, so code outside this
 * package gets an instance through AuthManagerBuilder.
 */
package telvelin.globo.com.globosatplay.data.authentication;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.AuthError;
import br.com.alsavel.android.auth.domain.error.ErrorType;
import br.com.alsavel.android.auth.presentation.Auth;
import br.com.alsavel.android.auth.presentation.AuthListener;

import telvelin.globo.com.globosatplay.domain.authentication.change.ChangeAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.change.ChangeAccountRepository;
import telvelin.globo.com.globosatplay.domain.authentication.edit.EditAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.edit.EditAccountRepository;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountRepository;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedCallback;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedRepository;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginRepository;
import telvelin.globo.com.globosatplay.domain.authentication.logout.LogoutRepository;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSOCallback;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSORepository;

public class AuthManager implements LoginRepository,
        ChangeAccountRepository, EditAccountRepository, LogoutRepository, CheckSSORepository, IsAuthenticatedRepository, GetAccountRepository {

    private Auth auth;

    AuthManager(Auth auth) {
        this.auth = auth;
    }

    @Override
    public void login(boolean force, final LoginCallback callback) {
        // The force flag is passed unchanged to Auth.login.
        auth.login(force, new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                callback.onLoginSuccess(AccountEntityMapper.from(account));
            }

            @Override
            public void onError(AuthError error) {
                // A user cancellation is silent: neither success nor failure reaches the callback,
                // so in that case the callback is never called.
                if (error.errorType != ErrorType.CANCELED_BY_USER)
                    callback.onLoginFailure();
            }
        });
    }

    @Override
    public void checkSSO(final CheckSSOCallback callback) {
        auth.checkSSO(new AuthListener() {

            @Override
            public void onSuccess(Account account) {
                callback.isAuthenticated(AccountEntityMapper.from(account));
            }

            @Override
            public void onError(AuthError error) {
                // NOT_AUTHENTICATED first triggers notAuthenticated. Every other error type goes
                // straight to the failure call below.
                switch (error.errorType) {
                    case NOT_AUTHENTICATED:
                        callback.notAuthenticated();
                        break;
                    default:
                        break;
                }
                // This runs for every error, including NOT_AUTHENTICATED. That case therefore
                // reaches the callback twice, first notAuthenticated and then onSSOFailure.
                callback.onSSOFailure();
            }
        });
    }

    @Override
    public void logout() {
        // No callback reports whether logout completed.
        auth.logout();
    }

    @Override
    public void get(final GetAccountCallback callback) {
        auth.getAccount(new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                callback.onGetAccountSuccess(AccountEntityMapper.from(account));
            }

            @Override
            public void onError(AuthError error) {
                // The AuthError is discarded, so callers learn only that the fetch failed; edit
                // and change handle errors the same way.
                callback.onGetAccountFailure();
            }
        });
    }

    @Override
    public void edit(final EditAccountCallback callback) {
        auth.editProfile(new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                callback.onEditSuccess(AccountEntityMapper.from(account));
            }

            @Override
            public void onError(AuthError error) {
                callback.onEditFailure();
            }
        });
    }

    @Override
    public void change(final ChangeAccountCallback callback) {
        auth.changeProfile(new AuthListener() {
            @Override
            public void onSuccess(Account account) {
                callback.onChangeSuccess(AccountEntityMapper.from(account));
            }

            @Override
            public void onError(AuthError error) {
                callback.onChangeFailure();
            }
        });
    }

    @Override
    public void isAuthenticated(IsAuthenticatedCallback callback) {
        // Answered synchronously before the method returns, without a listener, and exactly one
        // callback method runs.
        if (auth.isAuthenticated()) {
            callback.isAuthenticated();
        } else {
            callback.notAuthenticated();
        }
    }
}
