/*
 * Assembles a GACustomDimensionInteractor from its collaborators: the executor, UI thread and
 * analytics repository obtained through getInstance, plus new Android, root, first-login and
 * notification-tag helpers, two of which are bound to the given context.
 */
package telvelin.globo.com.globosatplay.analytics;

import android.content.Context;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.android.AndroidRepository;
import telvelin.globo.com.globosatplay.data.authentication.firstlogin.FirstLoginManager;
import telvelin.globo.com.globosatplay.data.notification.tag.NotificationTagRepository;
import telvelin.globo.com.globosatplay.data.root.RootManager;
import telvelin.globo.com.globosatplay.domain.analytics.dimension.GACustomDimensionInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class GACustomDimensionBuilder {

    /**
     * Each call builds a new interactor; the context is passed only to the Android and first-login
     * helpers.
     */
    public static GACustomDimensionInteractor create(Context context) {
        return new GACustomDimensionInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(),
                GaRepository.getInstance(), new AndroidRepository(context), new RootManager(),
                new FirstLoginManager(context), new NotificationTagRepository());
    }
}
