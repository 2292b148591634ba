/*
 * Builds a GaLoginInteractor wired to the executor, UI thread and analytics repository from
 * getInstance, with a new AndroidRepository bound to the given context; each call returns a fresh
 * instance.
 */
package telvelin.globo.com.globosatplay.analytics;

import android.content.Context;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.android.AndroidRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaLoginInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class GaLoginInteractorBuilder {

    public static GaLoginInteractor create(Context context) {
        return new GaLoginInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(),
                new AndroidRepository(context), GaRepository.getInstance());
    }
}
