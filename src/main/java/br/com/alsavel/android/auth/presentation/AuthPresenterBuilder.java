/*
 * Wires the presenter. One SSOApiClient is shared by the check and logout use cases, and accounts
 * are stored through AccountSharedPreferences. Storage and the navigator both get the application
 * context rather than the one passed in, so an Activity given to init is not kept alive.
 */
package br.com.alsavel.android.auth.presentation;

import android.content.Context;

import br.com.alsavel.android.auth.data.account.local.AccountSharedPreferences;
import br.com.alsavel.android.auth.data.sso.SSOApiClient;
import br.com.alsavel.android.auth.domain.authentication.sso.check.CheckSSOUseCase;
import br.com.alsavel.android.auth.domain.authentication.sso.logout.LogoutSSOUseCase;
import br.com.alsavel.android.auth.domain.persistence.AccountUseCase;

class AuthPresenterBuilder {
    static AuthPresenter create(Context context, String clientID, String duid) {
        SSOApiClient ssoClient = new SSOApiClient(clientID, duid);
        return new AuthPresenter(
                clientID,
                duid,
                new AccountUseCase(new AccountSharedPreferences(context.getApplicationContext())),
                new CheckSSOUseCase(ssoClient),
                new LogoutSSOUseCase(ssoClient),
                new AuthNavigator(context.getApplicationContext())
        );
    }
}
