/*
 * Creates a ChangeAccountInteractor from the shared ThreadExecutor and UIThread instances and an
 * account manager from AuthManagerBuilder.
 */
package telvelin.globo.com.globosatplay.authentication;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.AuthManagerBuilder;
import telvelin.globo.com.globosatplay.domain.authentication.change.ChangeAccountInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class ChangeAccountInteractorBuilder {
  public static ChangeAccountInteractor create() {
    return new ChangeAccountInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), AuthManagerBuilder.create());
  }
}
