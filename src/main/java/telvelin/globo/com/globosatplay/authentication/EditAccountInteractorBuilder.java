/*
 * Creates an EditAccountInteractor from the shared ThreadExecutor and UIThread instances and an
 * account manager built by AuthManagerBuilder.
 */
package telvelin.globo.com.globosatplay.authentication;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.AuthManagerBuilder;
import telvelin.globo.com.globosatplay.domain.authentication.edit.EditAccountInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class EditAccountInteractorBuilder {
  public static EditAccountInteractor create() {
    return new EditAccountInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), AuthManagerBuilder.create());
  }
}
