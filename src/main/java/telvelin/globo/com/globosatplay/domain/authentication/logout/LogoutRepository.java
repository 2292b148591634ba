/*
 * Contract for ending the current session, with no result returned.
 */
package telvelin.globo.com.globosatplay.domain.authentication.logout;

public interface LogoutRepository {

    void logout();

}
