/*
 * Creates the LogoutInteractor that AuthPresenter runs when SSO reports no authenticated user,
 * using the shared executors and an AuthManagerBuilder manager.
 */
package telvelin.globo.com.globosatplay.authentication;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.AuthManagerBuilder;
import telvelin.globo.com.globosatplay.domain.authentication.logout.LogoutInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class LogoutInteractorBuilder {
  public static LogoutInteractor create() {
    return new LogoutInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), AuthManagerBuilder.create());
  }
}
