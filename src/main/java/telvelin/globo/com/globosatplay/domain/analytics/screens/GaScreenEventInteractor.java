/*
 * Reports a screen for a named event to the Ga repository's sendScreen, under the path prefix
 * "/grandes-eventos/". sendScreen stores its argument in mEventName and hands this object to the
 * executor. run appends the slugified value to the prefix to form the path.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaScreenEventInteractor extends Interactor {
    private final GaRepositoryContract mRepository;
    private String mEventName;

    public GaScreenEventInteractor(InteractorExecutor threadExecutor,
                                      MainThread mainThread,
                                      final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        mRepository.sendScreen("/grandes-eventos/"
            + SlugfyEntity.slugfy(mEventName));
    }

    /**
     * The parameter is called channelName, but its value is stored in mEventName and ends up as
     * the last segment of the path.
     */
    public void sendScreen(String channelName) {
        mEventName = channelName;
        mInteractorExecutor.run(this);
    }
}
