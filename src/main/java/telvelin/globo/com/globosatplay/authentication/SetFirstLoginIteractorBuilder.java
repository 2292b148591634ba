/*
 * Creates the SetFirstLoginIteractor that stores the first-login flag, backed by a new
 * FirstLoginManager on the given context plus the shared executors.
 */
package telvelin.globo.com.globosatplay.authentication;

import android.content.Context;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.authentication.firstlogin.FirstLoginManager;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.SetFirstLoginIteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class SetFirstLoginIteractorBuilder {
    public static SetFirstLoginIteractor create(Context context) {
        return new SetFirstLoginIteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new FirstLoginManager(context));
    }
}
