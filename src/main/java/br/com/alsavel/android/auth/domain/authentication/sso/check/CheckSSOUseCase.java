/*
 * Forwards an SSO check to the repository, which delivers the result asynchronously to the given
 * callback instead of returning it.
 */
package br.com.alsavel.android.auth.domain.authentication.sso.check;

import br.com.alsavel.android.auth.data.sso.CheckSSOCallback;
import br.com.alsavel.android.auth.domain.authentication.sso.SSORepository;

public class CheckSSOUseCase {

    private SSORepository repository;

    public CheckSSOUseCase(SSORepository repository) {
        this.repository = repository;
    }

    public void execute(CheckSSOCallback callback) {
        repository.checkSSO(callback);
    }

}
