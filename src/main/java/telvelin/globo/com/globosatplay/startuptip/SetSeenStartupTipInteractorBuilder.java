/*
 * Wires a SetSeenStartupTipInteractor from the ThreadExecutor and UIThread instances that
 * getInstance returns and a new StartupTipManager on the caller's context; each create call builds
 * a fresh interactor and manager.
 */
package telvelin.globo.com.globosatplay.startuptip;

import android.content.Context;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.startuptip.StartupTipManager;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.startuptip.SetSeenStartupTipInteractor;

public class SetSeenStartupTipInteractorBuilder {

    public static SetSeenStartupTipInteractor create(Context context) {
        return new SetSeenStartupTipInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(),
                new StartupTipManager(context));
    }
}
