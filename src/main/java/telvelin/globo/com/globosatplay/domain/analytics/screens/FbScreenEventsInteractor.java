/*
 * Reports an events screen view to the Fb repository as event "Tela", under screen name "Eventos".
 * It is the only screen interactor here whose caller supplies the video type. sendScreen copies
 * channel, program, video title and FbVideoType into fields and hands this object to the executor.
 * run passes all four, in that order, to FbParameterEntity.screenParams.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;
import telvelin.globo.com.globosatplay.domain.analytics.FbVideoType;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class FbScreenEventsInteractor extends Interactor {
    private final FbRepositoryContract mRepository;
    private String mChannelName;
    private String mProgramName;
    private String mVideoTitle;
    private FbVideoType mVideoType;

    public FbScreenEventsInteractor(InteractorExecutor threadExecutor,
                                    MainThread mainThread,
                                    final FbRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        List<FbParameterEntity> params = FbParameterEntity.screenParams("Eventos", mChannelName,
                mProgramName, mVideoTitle, mVideoType);
        mRepository.sendEvent("Tela", params);
    }

    /**
     * All four fields are replaced together, so no value from an earlier call leaks into the next
     * event; a null argument is passed on to screenParams unchanged.
     */
    public void sendScreen(String channelName, String programName, String videoTitle, FbVideoType videoType) {
        mChannelName = channelName;
        mProgramName = programName;
        mVideoTitle = videoTitle;
        mVideoType = videoType;
        mInteractorExecutor.run(this);
    }
}
