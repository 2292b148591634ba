/*
 * Creates the IsFirstLoginInteractor that AuthPresenter uses to read the first-login flag, backed
 * by a new FirstLoginManager on the given context plus the shared executors.
 */
package telvelin.globo.com.globosatplay.authentication;

import android.content.Context;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.firstlogin.FirstLoginManager;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.IsFirstLoginInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class IsFirstLoginInteractorBuilder {
    public static IsFirstLoginInteractor create(Context context) {
        return new IsFirstLoginInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new FirstLoginManager(context));
    }
}
