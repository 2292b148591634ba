/*
 * Reports a click on the on-air button. sendEvent stores the action string and passes this
 * interactor to mInteractorExecutor, and run() sends a fixed category, that action and a constant
 * label through mRepository.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaClickOnAirButtontInteractor extends Interactor {

    private final GaRepositoryContract mRepository;

    private String mAction;

    public GaClickOnAirButtontInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {

        final String category = "Clique - No Ar";

        // The label is constant, so events from this class differ only in their action.
        String label = "botao";

        this.mRepository.sendEvent(category, mAction, label);
    }

    public void sendEvent(String action) {
        this.mAction = action;

        this.mInteractorExecutor.run(this);
    }
}
