/*
 * Reports the about page under settings to the Ga repository's sendScreen with the fixed path
 * "/configuracao/sobre". sendScreen only hands this object to the executor, and run sends that
 * constant.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaScreenSettingsAboutInteractor extends Interactor {
    private final GaRepositoryContract mRepository;

    public GaScreenSettingsAboutInteractor(InteractorExecutor threadExecutor,
                                           MainThread mainThread,
                                           final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        // The path sits under the same "/configuracao" prefix that the settings interactor sends
        // on its own.
        mRepository.sendScreen("/configuracao/sobre");
    }

    public void sendScreen() {
        mInteractorExecutor.run(this);
    }
}
