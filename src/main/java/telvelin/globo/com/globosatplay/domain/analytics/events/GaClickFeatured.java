/*
 * Reports the position of a clicked featured item. execute stores the featured entity, its
 * position, the orientation string, the channel and the media title, then passes this interactor
 * to mInteractorExecutor. run() joins those values into one pipe-separated label and sends it with
 * the channel name as the action.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.featured.FeaturedItemEntity;

public class GaClickFeatured extends Interactor {

    private GaRepositoryContract repository;

    private FeaturedItemEntity mFeatured;
    private String mOrientation;
    private String mChannelName;
    private int mPosition;
    private String mFeaturedMediaTitle;

    public GaClickFeatured(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        this.repository = repository;
    }

    @Override
    public void run() {
        // Label order is position, orientation, media title, featured id, featured title; e.g.
        // position 2 gives a label starting '2|'. Only the id and the position are left
        // unslugified. mFeatured must be non-null here, since its fields are read without a check.
        String value = mPosition + "|";
        value += SlugfyEntity.slugfy(mOrientation)+"|";
        value += SlugfyEntity.slugfy(mFeaturedMediaTitle)+"|";
        value += this.mFeatured.idGloboVideos + "|";
        value += SlugfyEntity.slugfy(mFeatured.title);

        repository.sendEvent("Posicao - Destaque na Home",this.mChannelName, value);
    }

    public void execute(FeaturedItemEntity featured, int position, String actionEvent, String channelName, String featuredMediaTitle) {
        this.mFeatured = featured;
        this.mOrientation = actionEvent;
        this.mPosition = position;
        this.mChannelName = channelName;
        this.mFeaturedMediaTitle = featuredMediaTitle;

        this.mInteractorExecutor.run(this);
    }
}
