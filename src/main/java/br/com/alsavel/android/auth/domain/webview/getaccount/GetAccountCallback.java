/*
 * Receives the asynchronous result of fetching an account with a code.
 */
package br.com.alsavel.android.auth.domain.webview.getaccount;

import br.com.alsavel.android.auth.data.account.entity.Account;

public interface GetAccountCallback {
    void onSuccess(Account account);

    void onFailure(Throwable t);
}
