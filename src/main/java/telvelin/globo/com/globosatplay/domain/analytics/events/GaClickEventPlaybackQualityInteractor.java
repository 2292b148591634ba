/*
 * Sends one analytics event for a playback quality adjustment. sendEvent stores the channel name
 * and click location in fields and passes this interactor to mInteractorExecutor. run() later
 * reads those fields, slugifies the location and hands the category, channel and label to
 * mRepository.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaClickEventPlaybackQualityInteractor extends Interactor {

    private final GaRepositoryContract mRepository;

    private String mChannelName;
    private String mClickLocation;

    public GaClickEventPlaybackQualityInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {

        String clickLocation = SlugfyEntity.slugfy(this.mClickLocation);

        this.mRepository.sendEvent("Clique - Ajuste de qualidade", this.mChannelName, clickLocation);

    }

    /**
     * Both arguments are stored before the object goes to the executor, because run() takes no
     * parameters and reads only these fields. If run() executes later, a second call made before
     * then overwrites the first call's values.
     */
    public void sendEvent(String channelName, String clickLocation) {

        this.mChannelName = channelName;
        this.mClickLocation = clickLocation;

        this.mInteractorExecutor.run(this);
    }
}
