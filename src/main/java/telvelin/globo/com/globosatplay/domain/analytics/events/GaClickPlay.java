/*
 * Reports a play click. execute stores the media, live flag, event name and binge origin, then
 * passes this interactor to mInteractorExecutor. run() flattens those values into one
 * pipe-separated action string and sends it with the media's channel name through repository.
 * androidRepository is used only to join the media categories.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.android.AndroidRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class GaClickPlay extends Interactor {

    private final GaRepositoryContract repository;

    private final AndroidRepositoryContract androidRepository;

    private MediaEntity mMedia;
    private boolean mIsLive;
    private String mEventName;
    private String mBingeOrigin;

    public GaClickPlay(InteractorExecutor interactorExecutor, MainThread mainThread,
                       GaRepositoryContract repository, AndroidRepositoryContract androidRepository) {
        super(interactorExecutor, mainThread);

        this.repository = repository;

        this.androidRepository = androidRepository;
    }

    @Override
    public void run() {

        // No event is sent without media, since every later value is read from mMedia.
        if (this.mMedia == null) {
            return;
        }

        final String category = "Clique - Play";

        String channelName = (this.mMedia.channelName == null) ? "" : this.mMedia.channelName;

        // The action is built slot by slot: type, id, open flag, channel slug, categories, program
        // slug, season, episode, slug. Null fields become empty strings so positions never shift;
        // e.g. a missing season yields two adjacent pipes between program slug and episode.
        String action = "";
        action += (this.mIsLive) ? "live" : "vod";
        action += "|";

        action += (this.mMedia.idGloboVideos == null) ? "" :  this.mMedia.idGloboVideos;
        action += "|";

        action += (this.mMedia.isOpen) ? "aberto" : "fechado";
        action += "|";
        action += (this.mMedia.channelSlug == null) ? "" : this.mMedia.channelSlug;
        action += "|";
        action += androidRepository.joint(this.mMedia.categories, "-" );
        action += "|";
        action += (this.mMedia.programSlug == null) ? "" : this.mMedia.programSlug;
        action += "|";
        action += (this.mMedia.seasonNumber == null) ? "" : this.mMedia.seasonNumber;
        action += "|";
        action += (this.mMedia.episodeNumber == null) ? "" : this.mMedia.episodeNumber;
        action += "|";
        action += (this.mMedia.slug != null) ? this.mMedia.slug : "";
        action += "|";

        // Both branches leave the same number of slots. With no origin the slot is empty
        // ('binge-nao||event'); otherwise it holds the slugified origin
        // ('binge-sim|origin|event').
        if(mBingeOrigin == null){
            action += "binge-nao|";
        }else {
            action += "binge-sim|"+SlugfyEntity.slugfy(mBingeOrigin);
        }

        action += "|";
        action += SlugfyEntity.slugfy(mEventName);

        this.repository.sendEvent(category, channelName, action );

    }

    public void execute(MediaEntity media, boolean isLive, String eventName,String bingeOrigin) {
        this.mMedia = media;
        this.mIsLive = isLive;
        this.mEventName = eventName;
        this.mBingeOrigin = bingeOrigin;

        this.mInteractorExecutor.run(this);
    }
}
