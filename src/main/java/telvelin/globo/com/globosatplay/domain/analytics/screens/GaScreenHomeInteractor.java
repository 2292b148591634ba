/*
 * Reports the home screen to the Ga repository's sendScreen with the fixed root path "/". There is
 * no per-call data: sendScreen only hands this object to the executor, and run sends the constant
 * path.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaScreenHomeInteractor extends Interactor {
    private final GaRepositoryContract mRepository;

    public GaScreenHomeInteractor(InteractorExecutor threadExecutor,
                                  MainThread mainThread,
                                  final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        mRepository.sendScreen("/");
    }

    /**
     * No arguments, because the path never varies.
     */
    public void sendScreen() {
        mInteractorExecutor.run(this);
    }
}
