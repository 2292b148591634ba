/*
 * Receives the first-login flag that IsFirstLoginInteractor reads from its repository.
 */
package telvelin.globo.com.globosatplay.domain.authentication.firstlogin;

public interface IsFirstLoginCallback {

    void isFirstLogin(boolean isFirstLogin);
}
