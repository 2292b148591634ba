/*
 * Reports an account edit outcome: the edited account on success, nothing on failure.
 */
package telvelin.globo.com.globosatplay.domain.authentication.edit;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;

public interface EditAccountCallback {
    void onEditSuccess(AccountEntity account);
    void onEditFailure();
}
