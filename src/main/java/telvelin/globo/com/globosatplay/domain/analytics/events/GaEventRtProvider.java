/*
 * Reports a playback's content provider under "RT - Conteudo", the same category GaEventRtContent
 * uses, with the channel name as the second argument. GaEventVideoPlay calls sendEvent on each
 * play with the provider and the media's channel name, and run sends the slugfy provider as the
 * third argument.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaEventRtProvider extends Interactor {

    private GaRepositoryContract repository;

    private String channelName;
    private String provider;

    public GaEventRtProvider(
            InteractorExecutor interactorExecutor,
            MainThread mainThread,
            GaRepositoryContract repository) {

        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {

        // "conteudo": provedor de conteúdo
        // "canal": nome do canal
        String content = "";
        // The third argument is only the slugfy provider, with no pipe, whereas GaEventRtContent's
        // always contains one.
        content += SlugfyEntity.slugfy(provider);
        // channelName is passed raw, without slugfy.
        repository.sendEvent("RT - Conteudo", channelName, content);
    }

    public void sendEvent(String provider, String channelName) {

        // The parameter order is provider first, then channel, as GaEventVideoPlay calls it.
        this.provider = provider;
        this.channelName = channelName;

        mInteractorExecutor.run(this);
    }
}
