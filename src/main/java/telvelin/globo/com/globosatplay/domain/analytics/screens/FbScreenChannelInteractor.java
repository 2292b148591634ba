/*
 * Reports a view of a channel's home screen to the Fb repository as event "Tela". sendScreen
 * stores the channel name and hands this object to the executor. run then builds the parameter
 * list with FbParameterEntity.screenParams, passing screen name "Home Canal", the channel, and
 * null for the program, video title and video type.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class FbScreenChannelInteractor extends Interactor {
    private final FbRepositoryContract mRepository;
    private String mChannelName;

    public FbScreenChannelInteractor(InteractorExecutor threadExecutor,
                                     MainThread mainThread,
                                     final FbRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        List<FbParameterEntity> params = FbParameterEntity.screenParams("Home Canal", mChannelName,
                null, null, null);
        mRepository.sendEvent("Tela", params);
    }

    /**
     * Overwrites the one field run reads, so the channel from the latest call is the one sent.
     */
    public void sendScreen(String channelName) {
        mChannelName = channelName;
        mInteractorExecutor.run(this);
    }
}
