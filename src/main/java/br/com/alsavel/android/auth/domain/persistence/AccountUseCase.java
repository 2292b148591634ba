/*
 * Delegates save, get and delete of the current account to the repository without any logic of its
 * own. The presenter uses it as the only way to reach account storage.
 */
package br.com.alsavel.android.auth.domain.persistence;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.NotAuthenticatedError;

public class AccountUseCase {

    private AccountRepository repository;

    public AccountUseCase(AccountRepository repository) {
        this.repository = repository;
    }

    public void delete() {
        repository.delete();
    }

    public Account get() throws NotAuthenticatedError {
        return repository.get();
    }

    public void save(Account account) {
        repository.save(account);
    }

}
