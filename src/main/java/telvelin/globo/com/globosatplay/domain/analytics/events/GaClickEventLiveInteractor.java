/*
 * Sends the Google Analytics "Sinal - Ao Vivo" event. execute stores the event name and
 * transmission name in fields and hands this object to the executor; run slugifies the
 * transmission name into the label and sends it with the event name as the action.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

/**
 * Use case for send 'Sinal - Ao Vivo' event
 */
public class GaClickEventLiveInteractor extends Interactor {
    private String mEventName;
    private String mTransmissionName;
    final GaRepositoryContract mRepository;

    public GaClickEventLiveInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                      GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        mRepository = repository;
    }

    @Override
    public void run() {
        String label = "";

        // slugfy turns a null or empty name into "", so the label is then empty; e.g. "Jogo Final"
        // gives "jogo-final".
        label = label + SlugfyEntity.slugfy(mTransmissionName);

        mRepository.sendEvent("Sinal - Ao Vivo", mEventName, label);
    }

    /**
     * Execute the use case
     *
     * @param eventName Event action name
     * @param transmissionName Transmission name
     */
    public void execute(String eventName, String transmissionName) {
        // Stored in fields because run takes no arguments and reads them when the executor calls
        // it.
        mTransmissionName = transmissionName;
        mEventName = eventName;
        mInteractorExecutor.run(this);
    }
}
