/*
 * Reports the outcome of an account lookup: the found AccountEntity, or a failure.
 */
package telvelin.globo.com.globosatplay.domain.authentication.get;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;

public interface GetAccountCallback {

    void onGetAccountSuccess(AccountEntity accountEntity);

    void onGetAccountFailure();
}
