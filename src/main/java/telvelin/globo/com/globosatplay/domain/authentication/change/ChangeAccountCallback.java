/*
 * Reports an account change outcome: the new account on success, nothing on failure.
 */
package telvelin.globo.com.globosatplay.domain.authentication.change;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;

public interface ChangeAccountCallback {
    void onChangeSuccess(AccountEntity account);
    void onChangeFailure();
}
