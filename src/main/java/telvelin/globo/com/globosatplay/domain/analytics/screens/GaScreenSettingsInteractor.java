/*
 * Reports the settings root screen to the Ga repository's sendScreen with the fixed path
 * "/configuracao". sendScreen only hands this object to the executor, and run sends the constant
 * path.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaScreenSettingsInteractor extends Interactor {
    private final GaRepositoryContract mRepository;

    public GaScreenSettingsInteractor(InteractorExecutor threadExecutor,
                                      MainThread mainThread,
                                      final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        // This is the parent path that the about and data adjustment screens extend with one more
        // segment.
        mRepository.sendScreen("/configuracao");
    }

    public void sendScreen() {
        mInteractorExecutor.run(this);
    }
}
