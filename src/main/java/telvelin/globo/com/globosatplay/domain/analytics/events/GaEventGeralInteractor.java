/*
 * Sends a general analytics event under "Geral - Evento". sendEvent stores an action and a click
 * location, then submits this interactor to the executor. run passes the action through unchanged
 * and uses the slugfy form of the location as the label.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaEventGeralInteractor extends Interactor {

    private String mAction;
    private String gaLocalClick;

    private final GaRepositoryContract mRepository;

    public GaEventGeralInteractor(InteractorExecutor interactorExecutor,
                                         MainThread mainThread,
                                         GaRepositoryContract mRepository) {

        super(interactorExecutor, mainThread);
        this.mRepository = mRepository;
    }

    @Override
    public void run() {

        // Only the location passes through slugfy; mAction goes to the repository exactly as the
        // caller gave it.
        String label = SlugfyEntity.slugfy(gaLocalClick);

        mRepository.sendEvent("Geral - Evento", mAction, label);
    }

    public void sendEvent(String action, String gaLocalClick) {

        mAction = action;
        // The parameter has the same name as the field, so this. is needed to assign the field.
        this.gaLocalClick = gaLocalClick;

        mInteractorExecutor.run(this);
    }
}
