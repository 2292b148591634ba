/*
 * Creates the CheckSSOInteractor that AuthPresenter.checkSSO runs, using the shared ThreadExecutor
 * and UIThread instances and an AuthManagerBuilder manager.
 */
package telvelin.globo.com.globosatplay.authentication;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.AuthManagerBuilder;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSOInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class CheckSSOInteractorBuilder {
  public static CheckSSOInteractor create() {
    return new CheckSSOInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), AuthManagerBuilder.create());
  }
}
