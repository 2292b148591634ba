/*
 * Sends the Google Analytics "Clique - Cross App" event. sendEvent stores the channel, the click
 * source, the action and the product name in fields and hands this object to the executor; run
 * joins the source, action and product into a "|" separated label and sends it with the channel as
 * the action.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

/**
 * Use case for send 'clique - Cross App' event
 */
public class GaClickCross extends Interactor{
    private final GaRepositoryContract repository;
    private String mGaChannel;
    private String mFrom;
    /**
     * Must be non-null when run executes, since its action string is read without a check.
     */
    private Action mAction;
    private String mProductName;

    public GaClickCross(ThreadExecutor threadExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        String label;

        // E.g. "Home", OPEN and "Play Kids" give "home|abrir|play-kids"; BLANK leaves the middle
        // part empty, giving "home||play-kids".
        label = SlugfyEntity.slugfy(this.mFrom) + AnalyticsEntity.GA_EVENT_SEPARATOR;
        // The action string is inserted as defined by the enum, without slugifying.
        label = label + this.mAction.getActionString() + AnalyticsEntity.GA_EVENT_SEPARATOR;
        label = label + SlugfyEntity.slugfy(this.mProductName);

        // The channel is sent unchanged as the event action.
        this.repository.sendEvent("Clique - Cross App", this.mGaChannel, label);
    }

    /**
     * Execute the use case
     *
     * @param gaChannel Channel name
     * @param from Who is sending the click
     * @param action Ex: Abrir/Baixar
     * @param productName Product name
     */
    public void sendEvent(String gaChannel,
                          String from,
                          Action action,
                          String productName) {
        // Stored in fields because run takes no arguments and reads them when the executor calls
        // it.
        mGaChannel = gaChannel;
        mFrom = from;
        mAction = action;
        mProductName = productName;
        mInteractorExecutor.run(this);
    }

    /**
     * The string each constant carries is the text placed in the middle of the label.
     */
    public enum Action {
        OPEN("abrir"), DOWNLOAD("baixar"), BLANK("");
        private final String name;

        Action(String name) {
            this.name = name;
        }

        public String getActionString() {
            return name;
        }

    }
}
