/*
 * Reports the channel chosen in the home footer, through the repository's sendEvent under the name
 * "Posicao - Canal na Home". The orientation and the source channel are fixed at construction.
 * Only the channel name changes per call: sendEvent stores it and hands this object to the
 * executor, and run reads it from there. The action is the source channel as given, not slugified.
 * The label joins "footer_home", the slugified orientation text and the slugified channel name
 * with "|".
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaPositionHomeChannelInteractor extends Interactor {
    private final GaRepositoryContract mRepository;
    private String mChannelName;
    private int mOrientation;
    private String mFromChannel;

    public GaPositionHomeChannelInteractor(InteractorExecutor threadExecutor,
                                           MainThread mainThread,
                                           final GaRepositoryContract repository,
                                           int orientation,
                                           String fromChannel) {

        super(threadExecutor, mainThread);
        mRepository   = repository;
        mOrientation  = orientation;
        mFromChannel   = fromChannel;
    }

    @Override
    public void run() {
        /**
         * footer_home|[Orientação]|[Nome do canal]
         */
        String data;
        String action    = mFromChannel;
        String label     = "";

        label += "footer_home" + "|";
        // The stored int is first turned into text by AnalyticsEntity.getOrientation and then
        // slugified; the raw number never appears in the label.
        label += SlugfyEntity.slugfy(AnalyticsEntity.getOrientation(mOrientation)) + "|";
        label += SlugfyEntity.slugfy(mChannelName);

        data = label;
        mRepository.sendEvent("Posicao - Canal na Home",
                action,
                data
        );
    }

    /**
     * The only setter of mChannelName, so run sends the name from the most recent call.
     */
    public void sendEvent(String channelName) {
        mChannelName = channelName;
        mInteractorExecutor.run(this);
    }
}
