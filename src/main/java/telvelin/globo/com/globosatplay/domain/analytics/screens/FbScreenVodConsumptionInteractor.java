/*
 * Reports the on-demand playback screen to the Fb repository as event "Tela", under screen name
 * "Consumo VOD". sendScreen stores channel, program and video title, then hands this object to the
 * executor. run passes them to FbParameterEntity.screenParams with the type fixed to
 * FbVideoType.VOD, mirroring the live consumption interactor.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;
import telvelin.globo.com.globosatplay.domain.analytics.FbVideoType;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class FbScreenVodConsumptionInteractor extends Interactor {
    private final FbRepositoryContract mRepository;
    private String mChannelName;
    private String mProgramName;
    private String mVideoTitle;

    public FbScreenVodConsumptionInteractor(InteractorExecutor threadExecutor,
                                            MainThread mainThread,
                                            final FbRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        // The only difference from the live interactor is the screen name and FbVideoType.VOD in
        // the last slot.
        List<FbParameterEntity> params = FbParameterEntity.screenParams("Consumo VOD", mChannelName
                , mProgramName, mVideoTitle, FbVideoType.VOD);
        mRepository.sendEvent("Tela", params);
    }

    /**
     * The fields are overwritten on every call, and run sends whatever they hold when it executes.
     */
    public void sendScreen(String channelName, String programName, String videoTitle) {
        mChannelName = channelName;
        mProgramName = programName;
        mVideoTitle = videoTitle;
        mInteractorExecutor.run(this);
    }
}
