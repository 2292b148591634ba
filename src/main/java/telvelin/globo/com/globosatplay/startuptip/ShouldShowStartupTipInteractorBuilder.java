/*
 * Wires a ShouldShowStartupTipInteractor like the set-seen builder, from the ThreadExecutor and
 * UIThread instances and a new StartupTipManager on the context, plus a new TutorialManager over
 * the TutorialUtils shared instance for that context.
 */
package telvelin.globo.com.globosatplay.startuptip;

import android.content.Context;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.startuptip.StartupTipManager;
import telvelin.globo.com.globosatplay.data.tutorial.TutorialManager;
import telvelin.globo.com.globosatplay.data.tutorial.TutorialUtils;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.startuptip.ShouldShowStartupTipInteractor;

public class ShouldShowStartupTipInteractorBuilder {

    public static ShouldShowStartupTipInteractor create(Context context) {
        return new ShouldShowStartupTipInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(),
                new StartupTipManager(context), new TutorialManager(TutorialUtils.sharedInstance(context)));
    }
}
