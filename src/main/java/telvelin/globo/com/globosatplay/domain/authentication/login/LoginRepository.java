/*
 * Performs a login and answers through the given callback's two methods.
 */
package telvelin.globo.com.globosatplay.domain.authentication.login;

public interface LoginRepository {

    void login(boolean showFButton, LoginCallback callback);
}
