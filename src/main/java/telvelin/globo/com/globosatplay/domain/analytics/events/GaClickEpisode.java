/*
 * Sends the Google Analytics "Clique - Episódio" event for a media item. execute stores the media
 * in a field and hands this object to the executor; run builds a "|" separated label from the
 * program slug, season, episode number and media slug and sends it with the channel name as the
 * action.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

/**
 * Use case for send 'clique - Episódio' event
 */
public class GaClickEpisode extends Interactor {
    private GaRepositoryContract repository;
    private MediaEntity mMedia;

    /**
     * Constructor based on Interactor it needs
     * 'InteractorExecutor interactorExecutor' and 'MainThread mainThread' to work,
     * and its own Contract
     */
    public GaClickEpisode(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {
        // A null channel name is sent as an empty action rather than "null".
        String channelName = mMedia.channelName != null? mMedia.channelName:"";

        String label = "";
        // Each null field becomes "", so the label always has exactly three separators, e.g.
        // "show", 2, 5, "ep-5" give "show|2|5|ep-5" and a media with no fields set gives "|||".
        label = label + (mMedia.programSlug != null? mMedia.programSlug:"")
                + AnalyticsEntity.GA_EVENT_SEPARATOR;

        label = label + (mMedia.seasonNumber != null? mMedia.seasonNumber:"")
                + AnalyticsEntity.GA_EVENT_SEPARATOR;

        label = label + (mMedia.episodeNumber != null? mMedia.episodeNumber:"")
                + AnalyticsEntity.GA_EVENT_SEPARATOR;

        // These values are used as stored and are not passed through slugfy, unlike the other
        // click events.
        label = label + (mMedia.slug != null? mMedia.slug:"");

        repository.sendEvent("Clique - Episódio", channelName, label);
    }

    /**
     * Execute the use case
     *
     * @param media Object with episode related data.
     */
    public void execute(MediaEntity media) {
        // The media must be non-null, since run reads its fields without a null check.
        mMedia = media;
        mInteractorExecutor.run(this);
    }
}
