/*
 * Creates the GetAccountInteractor given to AuthPresenter, using the shared ThreadExecutor and
 * UIThread instances and an AuthManagerBuilder manager.
 */
package telvelin.globo.com.globosatplay.authentication;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.AuthManagerBuilder;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class GetAccountInteractorBuilder {
  public static GetAccountInteractor create() {
    return new GetAccountInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), AuthManagerBuilder.create());
  }
}
