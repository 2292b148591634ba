/*
 * Creates the LoginInteractor that AuthPresenter.login runs, from the shared ThreadExecutor and
 * UIThread instances and an AuthManagerBuilder manager.
 */
package telvelin.globo.com.globosatplay.authentication;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.AuthManagerBuilder;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class LoginInteractorBuilder {
  public static LoginInteractor create() {
    return new LoginInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), AuthManagerBuilder.create());
  }
}
