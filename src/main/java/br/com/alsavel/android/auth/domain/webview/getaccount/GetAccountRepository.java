/*
 * Fetches an account for a code and reports through the callback.
 */
package br.com.alsavel.android.auth.domain.webview.getaccount;

public interface GetAccountRepository {
    void getAccountAsync(String code, GetAccountCallback callback);
}
