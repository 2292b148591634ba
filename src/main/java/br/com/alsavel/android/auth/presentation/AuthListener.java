/*
 * Receives each Auth result: an account on success, or an AuthError whose errorType gives the
 * cause. It extends Serializable.
 */
package br.com.alsavel.android.auth.presentation;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.AuthError;

import java.io.Serializable;

public interface AuthListener extends Serializable {

    void onSuccess(Account account);

    void onError(AuthError error);

}
