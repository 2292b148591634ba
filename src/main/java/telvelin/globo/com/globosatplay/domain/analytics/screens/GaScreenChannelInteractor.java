/*
 * Reports a channel screen view to the Ga repository's sendScreen, as a path made of "/" followed
 * by the slugified channel name. sendScreen stores the name and hands this object to the executor,
 * and run builds the path from that field.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaScreenChannelInteractor extends Interactor {
    private final GaRepositoryContract mRepository;
    private String mChannelName;

    public GaScreenChannelInteractor(InteractorExecutor threadExecutor,
                                     MainThread mainThread,
                                     final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
    // One path segment per channel; the name is slugified before it is appended to the leading
    // slash.
    mRepository.sendScreen("/"
            + SlugfyEntity.slugfy(mChannelName));
    }

    public void sendScreen(String channelName) {
        mChannelName = channelName;
        mInteractorExecutor.run(this);
    }
}
