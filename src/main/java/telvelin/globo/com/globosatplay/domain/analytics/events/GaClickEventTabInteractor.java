/*
 * Reports a tab event. execute stores the event name and tab name, then hands this interactor to
 * mInteractorExecutor. run() sends a fixed category, the raw event name as the action and the
 * slugified tab name as the label through mRepository.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaClickEventTabInteractor extends Interactor {

    final GaRepositoryContract mRepository;

    private String mTabName;
    private String mEventName;

    public GaClickEventTabInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {

        final String eventCategory = "Evento - Abas";
        // The event name goes out unslugified, unlike the tab name, so the caller's exact text
        // becomes the action.
        String eventAction = mEventName;
        String eventLabel = "";

        eventLabel += SlugfyEntity.slugfy(mTabName);

        mRepository.sendEvent(eventCategory, eventAction, eventLabel);
    }

    public void execute(String eventName, String tabName) {
        this.mEventName = eventName;
        this.mTabName = tabName;

        this.mInteractorExecutor.run(this);
    }
}
