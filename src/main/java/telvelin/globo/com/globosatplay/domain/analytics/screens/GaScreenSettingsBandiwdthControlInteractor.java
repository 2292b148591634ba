/*
 * Reports the data adjustment page under settings to the Ga repository's sendScreen with the fixed
 * path "/configuracao/ajuste-de-dados". The interactor holds no per-call state: sendScreen hands
 * this object to the executor, and run sends the constant.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaScreenSettingsBandiwdthControlInteractor extends Interactor {
    private final GaRepositoryContract mRepository;

    public GaScreenSettingsBandiwdthControlInteractor(InteractorExecutor threadExecutor,
                                                      MainThread mainThread,
                                                      final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        // Shares the "/configuracao" prefix with the other settings screens, so their paths group
        // under one parent.
        mRepository.sendScreen("/configuracao/ajuste-de-dados");
    }

    public void sendScreen() {
        mInteractorExecutor.run(this);
    }
}
