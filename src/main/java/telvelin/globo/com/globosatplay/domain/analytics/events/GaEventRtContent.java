/*
 * Reports the playing content under "RT - Conteudo", with the channel name as the second argument
 * and a program|asset string as the third. GaEventVideoPlay creates one of these and calls
 * sendEvent on each of its own sendEvent calls. It passes the media's program name, name and
 * channel name.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaEventRtContent extends Interactor {

    private GaRepositoryContract repository;

    private String channelName;
    private String programTitle;
    private String assetName;

    public GaEventRtContent(
            InteractorExecutor interactorExecutor,
            MainThread mainThread,
            GaRepositoryContract repository) {

        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {

        // "conteudo": nome do programa seguidos de "|" e o nome do asset
        // "canal": nome do canal
        String content = SlugfyEntity.slugfy(programTitle) + "|";
        // The two parts pass through slugfy separately and are joined by a fixed pipe; e.g.
        // program "A" and asset "B" give slugfy("A") + "|" + slugfy("B").
        content += SlugfyEntity.slugfy(assetName);

        // channelName is sent raw, without slugfy.
        repository.sendEvent("RT - Conteudo", channelName, content);
    }

    /**
     * The argument order is programTitle, assetName, channelName, and GaEventVideoPlay passes
     * media.programName, media.name and media.channelName in that order.
     */
    public void sendEvent(String programTitle, String assetName, String channelName) {

        this.programTitle = programTitle;
        this.assetName = assetName;
        this.channelName = channelName;

        mInteractorExecutor.run(this);
    }
}
