/*
 * Sends the Google Analytics "Clique - Sobre Programa" event. sendEvent stores the media, program
 * and channel names in fields and hands this object to the executor; run slugifies the media and
 * program names into a label and sends it with the channel name as the action.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

/**
 * Use case for send 'clique - Sobre Programa' event
 */
public class GaClickAboutProgram extends Interactor{
    private String channelName;
    private String mediaName;
    private String programName;
    private GaRepositoryContract repository;

    public GaClickAboutProgram(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // The label is "media|program", each part slugified, e.g. "Episódio 1" and "Meu Show" give
        // "episodio-1|meu-show"; a null or empty part becomes "", leaving the separator at the
        // edge.
        String label = SlugfyEntity.slugfy(this.mediaName) + AnalyticsEntity.GA_EVENT_SEPARATOR;
        label = label + SlugfyEntity.slugfy(this.programName);

        // Unlike the label, the channel name goes out as given, without slugifying.
        repository.sendEvent("Clique - Sobre Programa", this.channelName, label);
    }

    /**
     * Execute the use case
     *
     * @param mediaName Media name
     * @param programName Program name
     * @param channelName Channel name
     */
    public void sendEvent(String mediaName, String programName, String channelName) {
        // Stored in fields because run takes no arguments and reads them when the executor calls
        // it.
        this.mediaName = mediaName;
        this.programName = programName;
        this.channelName = channelName;
        mInteractorExecutor.run(this);
    }
}
