/*
 * Receives one of two outcomes of an authentication check.
 */
package telvelin.globo.com.globosatplay.domain.authentication.isauthenticated;

public interface IsAuthenticatedCallback {

    void isAuthenticated();

    void notAuthenticated();
}
