/*
 * Forwards a code and a callback to the repository, which performs the account fetch
 * asynchronously.
 */
package br.com.alsavel.android.auth.domain.webview.getaccount;

public class GetAccountUseCase {

    private GetAccountRepository repository;

    public GetAccountUseCase(GetAccountRepository repository) {
        this.repository = repository;
    }

    public void execute(String code, GetAccountCallback callback) {
        repository.getAccountAsync(code, callback);
    }
}
