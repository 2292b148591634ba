/*
 * Receives the outcome of an asynchronous single sign-on check, either an account or an error.
 */
package br.com.alsavel.android.auth.data.sso;

import br.com.alsavel.android.auth.data.account.entity.Account;

public interface CheckSSOCallback {
    void onCheckSuccess(Account account);

    void onCheckFailure(Throwable e);
}
