/*
 * Forwards an SSO logout to the repository; the caller gets no result or error back.
 */
package br.com.alsavel.android.auth.domain.authentication.sso.logout;

import br.com.alsavel.android.auth.domain.authentication.sso.SSORepository;

public class LogoutSSOUseCase {

    private SSORepository repository;

    public LogoutSSOUseCase(SSORepository repository) {
        this.repository = repository;
    }

    public void execute() {
        repository.logoutSSO();
    }

}
