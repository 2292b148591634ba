/*
 * Reports a click on a live highlight. sendEvent stores the simulcast entity and an optional
 * action, then passes this interactor to mInteractorExecutor. run() reads the channel title, title
 * and description, and sends the action, or the channel title when the action is null, with a
 * label of all three values slugified.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public class GaClickSimulcastInteractor extends Interactor {

    private final GaRepositoryContract mRepository;

    private SimulcastEntity mSimulcastEntity;
    private String mAction;

    public GaClickSimulcastInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {

        final String category = "Clique - Destaque Live";

        // Each value falls back to an empty string when it or its parent is null, so slugify never
        // receives null here. mSimulcastEntity itself must be non-null.
        String channelName = (mSimulcastEntity.channel != null && mSimulcastEntity.channel.title != null) ? mSimulcastEntity.channel.title : "";
        String simulcastTitle = (mSimulcastEntity.title != null) ? mSimulcastEntity.title : "";
        String simulcastSubTitle = (mSimulcastEntity.description != null) ? mSimulcastEntity.description : "";

        // For example, a null action with channel title 'X' sends 'X' unslugified as the action.
        String actionEventName = (this.mAction == null)? channelName : this.mAction;

        String action = SlugfyEntity.slugfy(channelName)+ "|";
        action += SlugfyEntity.slugfy(simulcastTitle)+ "|";
        action += SlugfyEntity.slugfy(simulcastSubTitle);

        this.mRepository.sendEvent(category, actionEventName, action);
    }

    public void sendEvent(SimulcastEntity simulcast, String action) {
        this.mSimulcastEntity = simulcast;
        this.mAction = action;

        this.mInteractorExecutor.run(this);
    }
}
