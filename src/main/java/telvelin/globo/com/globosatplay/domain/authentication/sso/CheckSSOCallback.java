/*
 * Three outcomes of an SSO check: an account, not authenticated, or failure.
 */
package telvelin.globo.com.globosatplay.domain.authentication.sso;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;

public interface CheckSSOCallback {

    void isAuthenticated(AccountEntity accountEntity);

    void notAuthenticated();

    void onSSOFailure();
}
