/*
 * Reports removal of a media item from the favourites list. sendEvent stores the media and video
 * type, then passes this interactor to mInteractorExecutor. run() builds a pipe-separated label
 * from the media fields and sends it with the raw channel name as the action.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class GaClickRemoveFromFavoriteList extends Interactor {

    private GaRepositoryContract repository;
    private MediaEntity mMedia;
    private String mVideoType;

    public GaClickRemoveFromFavoriteList(InteractorExecutor interactorExecutor, MainThread mainThread, GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        this.repository = repository;
    }

    @Override
    public void run() {

        String value = "";

        // Label slots are video type, id, an empty slot, open flag, channel, categories, program,
        // season, episode, title. For example, a media with no season or episode yields
        // '...|program|||title'. mMedia must be non-null because run() reads it without a check.
        value += SlugfyEntity.slugfy(mVideoType) +"|";
        value += mMedia.idGloboVideos +"|"; // ID GLOBO VIDEOS
        value += "|"; //  EMPTY
        value += (mMedia.isOpen) ? "aberto" : "fechado"; // Determina se é aberto ou fechado.
        value += "|";
        value += SlugfyEntity.slugfy(mMedia.channelName)+"|";  // CanalName (Ex.: Sportv)
        // Categories are formatted by AnalyticsEntity.convertToGaCategoriesFormat instead of being
        // slugified like the other text slots.
        value += AnalyticsEntity.convertToGaCategoriesFormat(mMedia.categories)+"|";
        value += SlugfyEntity.slugfy(mMedia.programName)+"|"; // NOME PROGRAMA
        value += (mMedia.seasonNumber == null) ? "|" : mMedia.seasonNumber+"|" ;
        value += (mMedia.episodeNumber == null)? "|" : mMedia.episodeNumber+"|";
        value += SlugfyEntity.slugfy(mMedia.name); // Titulo

        repository.sendEvent("Clique - Remover da Lista Favoritos", mMedia.channelName, value);
    }

    public void sendEvent(MediaEntity media, String videoType) {
        this.mMedia = media;
        this.mVideoType = videoType;

        this.mInteractorExecutor.run(this);
    }
}
