/*
 * Creates an IsAuthenticatedInteractor from the shared ThreadExecutor and UIThread instances and
 * an account manager built by AuthManagerBuilder for each call.
 */
package telvelin.globo.com.globosatplay.authentication;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.AuthManagerBuilder;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class IsAuthenticatedInteractorBuilder {
  public static IsAuthenticatedInteractor create() {
    return new IsAuthenticatedInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), AuthManagerBuilder.create());
  }
}
