/*
 * Contract for recording a first-login flag and reading it back later.
 */
package telvelin.globo.com.globosatplay.domain.authentication.firstlogin;

public interface FirstLoginRepository {

    void setFirstLogin();

    boolean isFirsLogin();

}
