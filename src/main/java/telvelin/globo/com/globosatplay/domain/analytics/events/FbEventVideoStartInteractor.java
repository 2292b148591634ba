/*
 * Sends the Facebook event for a started video. sendEvent stores the video type, channel, program
 * and title in fields and hands this object to the executor; run then builds the parameters from
 * those fields and sends them under FB_VIDEO_EVENT_NAME, the same name the finish event uses.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;
import telvelin.globo.com.globosatplay.domain.analytics.FbVideoType;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

/**
 * Use case for 'video start' event
 */
public class FbEventVideoStartInteractor extends Interactor {
    private final FbRepositoryContract mRepository;
    private FbVideoType mVideoType;
    private String mChannel;
    private String mProgram;
    private String mVideoTitle;

    public FbEventVideoStartInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                         FbRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        this.mRepository = repository;
    }

    @Override
    public void run() {
        // Null values are skipped and a "Status do consumo" of "Iniciado" is appended last, e.g.
        // (LIVE, "C", null, null) gives Tipo do video=Live, Canal=C, Status do consumo=Iniciado.
        List<FbParameterEntity> parameters = FbParameterEntity.videoStartParams(mVideoType, mChannel, mProgram, mVideoTitle);
        // The start and finish events share this name and differ only in the consumption status
        // parameter.
        mRepository.sendEvent(AnalyticsEntity.FB_VIDEO_EVENT_NAME, parameters);
    }

    /**
     * Execute the use case
     *
     * @param videoType 'VOD' or 'Live'
     * @param channelName Source channel
     * @param programName Program name
     * @param videoTitle Video title
     */
    public void sendEvent(FbVideoType videoType, String channelName, String programName, String videoTitle) {
        // All four fields are overwritten on each call, so a null argument clears any value from a
        // previous call.
        mVideoType = videoType;
        mChannel = channelName;
        mProgram = programName;
        mVideoTitle = videoTitle;
        mInteractorExecutor.run(this);
    }
}
