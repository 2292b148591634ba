/*
 * Performs the SSO check and answers through one of the callback's methods.
 */
package telvelin.globo.com.globosatplay.domain.authentication.sso;

public interface CheckSSORepository {

    void checkSSO(CheckSSOCallback checkSSOCallback);
}
