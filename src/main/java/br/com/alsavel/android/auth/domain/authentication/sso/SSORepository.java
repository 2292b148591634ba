/*
 * Data-source boundary for the SSO check and the SSO logout calls.
 */
package br.com.alsavel.android.auth.domain.authentication.sso;

import br.com.alsavel.android.auth.data.sso.CheckSSOCallback;

public interface SSORepository {

    void checkSSO(CheckSSOCallback callback);

    void logoutSSO();

}
