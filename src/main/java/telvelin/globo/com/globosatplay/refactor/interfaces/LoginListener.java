/*
 * Callback that receives the AccountEntity produced by a login, through didLogin.
 */
package telvelin.globo.com.globosatplay.refactor.interfaces;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;

public interface LoginListener {

    void didLogin(AccountEntity account);

}
