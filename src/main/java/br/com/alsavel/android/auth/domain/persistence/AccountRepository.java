/*
 * Storage of the single current account. Callers in the presenter treat a NotAuthenticatedError
 * from get as "not logged in".
 */
package br.com.alsavel.android.auth.domain.persistence;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.NotAuthenticatedError;

public interface AccountRepository {

    void save(Account account);

    void delete();

    Account get() throws NotAuthenticatedError;

}
