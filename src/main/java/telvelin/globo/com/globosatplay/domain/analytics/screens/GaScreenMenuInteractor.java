/*
 * Reports the menu screen to the Ga repository's sendScreen with the fixed path "/menu".
 * sendScreen carries no data; it only hands this object to the executor, which leads to run
 * sending the constant path.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaScreenMenuInteractor extends Interactor {
    private final GaRepositoryContract mRepository;

    public GaScreenMenuInteractor(InteractorExecutor threadExecutor,
                                  MainThread mainThread,
                                  final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        mRepository.sendScreen("/menu");
    }

    /**
     * Every call produces the identical "/menu" path.
     */
    public void sendScreen() {
        mInteractorExecutor.run(this);
    }
}
