/*
 * Reports the app home screen to the Fb repository as event "Tela", using screen name "Home" and
 * no further context. It keeps no per-call state, so sendScreen only hands this object to the
 * executor, and run builds the same parameter list every time.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class FbScreenHomeInteractor extends Interactor {
    private final FbRepositoryContract mRepository;

    public FbScreenHomeInteractor(InteractorExecutor threadExecutor,
                                  MainThread mainThread,
                                  final FbRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {
        // The channel, program, video title and video type slots are all null for this screen.
        List<FbParameterEntity> params = FbParameterEntity.screenParams("Home", null, null, null, null);
        mRepository.sendEvent("Tela", params);
    }

    /**
     * Takes no arguments because run depends only on the repository given at construction.
     */
    public void sendScreen() {
        mInteractorExecutor.run(this);
    }
}
