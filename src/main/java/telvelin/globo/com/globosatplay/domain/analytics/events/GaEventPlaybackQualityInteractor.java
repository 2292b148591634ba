/*
 * Reports a selected playback quality under "Video - Qualidade". sendEvent stores the channel and
 * quality names and submits this interactor to the executor. run sends the channel name unchanged
 * as the action and the slugfy quality name as the label.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaEventPlaybackQualityInteractor extends Interactor {

    private final GaRepositoryContract mRepository;
    private String mQualityName;
    private String mChannelName;

    public GaEventPlaybackQualityInteractor(
            InteractorExecutor interactorExecutor,
            MainThread mainThread,
            GaRepositoryContract mRepository) {

        super(interactorExecutor, mainThread);
        this.mRepository = mRepository;
    }

    @Override
    public void run() {

        // sendEvent takes the channel first, and it becomes the action; the quality becomes the
        // label.
        String action = mChannelName;
        String label = SlugfyEntity.slugfy(mQualityName);

        mRepository.sendEvent("Video - Qualidade", action, label);
    }

    public void sendEvent(String channelName, String qualityName) {

        // run reads both fields, so both must be set before the executor call.
        mChannelName = channelName;
        mQualityName = qualityName;

        mInteractorExecutor.run(this);
    }
}
