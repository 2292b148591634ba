/*
 * Sends an analytics event under "Evento - BOT": sendEvent stores the event name and submits this
 * interactor to the executor, and run sends that name as the action with the constant label
 * "botao".
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaEventBotInteractor extends Interactor {

    private final GaRepositoryContract mRepository;
    private String mEventName;

    public GaEventBotInteractor(InteractorExecutor interactorExecutor,
                                MainThread mainThread,
                                GaRepositoryContract mRepository) {

        super(interactorExecutor, mainThread);
        this.mRepository = mRepository;
    }

    @Override
    public void run() {

        String action = mEventName;
        // The label never changes, so only the action tells these events apart.
        String label = "botao";

        mRepository.sendEvent("Evento - BOT", action, label);
    }

    public void sendEvent(String eventName) {

        // run takes no arguments, so the name waits in a field; a later call overwrites it.
        mEventName = eventName;
        mInteractorExecutor.run(this);
    }
}
