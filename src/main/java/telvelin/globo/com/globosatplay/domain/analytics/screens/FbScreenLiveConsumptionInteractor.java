/*
 * Reports the live playback screen to the Fb repository as event "Tela", under screen name
 * "Consumo Live". sendScreen stores channel, program and video title, then hands this object to
 * the executor. run passes them to FbParameterEntity.screenParams with the video type fixed to
 * FbVideoType.LIVE, so callers never choose the type.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;
import telvelin.globo.com.globosatplay.domain.analytics.FbVideoType;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class FbScreenLiveConsumptionInteractor extends Interactor {
    private final FbRepositoryContract mRepository;
    private String mChannelName;
    private String mProgramName;
    private String mVideoTitle;

    public FbScreenLiveConsumptionInteractor(InteractorExecutor threadExecutor,
                                             MainThread mainThread,
                                             final FbRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        // Argument order must match screenParams: screen name, channel, program, title, then type.
        List<FbParameterEntity> params = FbParameterEntity.screenParams("Consumo Live", mChannelName
            , mProgramName, mVideoTitle, FbVideoType.LIVE);
        mRepository.sendEvent("Tela", params);
    }

    /**
     * Sets all three fields before the hand-off because run reads them from the fields rather than
     * from parameters.
     */
    public void sendScreen(String channelName, String programName, String videoTitle) {
        mChannelName = channelName;
        mProgramName = programName;
        mVideoTitle = videoTitle;
        mInteractorExecutor.run(this);
    }
}
