/*
 * Reports a program screen view to the Fb repository as event "Tela", under screen name
 * "Programa". sendScreen stores the channel and program names and hands this object to the
 * executor. run passes them to FbParameterEntity.screenParams, with null for the video title and
 * video type.
 */
package telvelin.globo.com.globosatplay.domain.analytics.screens;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class FbScreenProgramInteractor extends Interactor {
    private final FbRepositoryContract mRepository;
    private String mChannelName;
    private String mProgramName;

    public FbScreenProgramInteractor(InteractorExecutor threadExecutor,
                                     MainThread mainThread,
                                     final FbRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository   = repository;
    }

    @Override
    public void run() {
        // No video is involved on this screen, so only the channel and program slots carry values.
        List<FbParameterEntity> params = FbParameterEntity.screenParams("Programa", mChannelName
                , mProgramName, null, null);
        mRepository.sendEvent("Tela", params);
    }

    public void sendScreen(String channelName, String programName) {
        mChannelName = channelName;
        mProgramName = programName;
        mInteractorExecutor.run(this);
    }
}
