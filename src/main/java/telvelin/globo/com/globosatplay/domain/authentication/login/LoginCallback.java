/*
 * Reports the result of a login: the signed-in AccountEntity, or a failure.
 */
package telvelin.globo.com.globosatplay.domain.authentication.login;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;

public interface LoginCallback {
    void onLoginSuccess(AccountEntity account);

    void onLoginFailure();
}
