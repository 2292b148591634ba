/*
 * Reports removal of a media item from the watch-later list. sendEvent keeps the media and video
 * type in fields and passes this interactor to mInteractorExecutor, and run() reads them back to
 * build one pipe-separated label sent through repository.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class GaClickRemoveFromWatchLaterList extends Interactor {

    private GaRepositoryContract repository;

    private MediaEntity mMedia;
    private String mVideoType;

    public GaClickRemoveFromWatchLaterList(InteractorExecutor interactorExecutor, MainThread mainThread,
                                           GaRepositoryContract repository) {

        super(interactorExecutor, mainThread);

        this.repository = repository;
    }

    @Override
    public void run() {

        String value = "";

        // The label has ten slots in order: video type, id, empty, open flag, channel, categories,
        // program, season, episode, title. For example, an open media with no episode produces
        // '...|aberto|...|season||title'.
        value += SlugfyEntity.slugfy(mVideoType) +"|";
        value += mMedia.idGloboVideos +"|"; // ID GLOBO VIDEOS
        value += "|"; //  EMPTY
        value += (mMedia.isOpen) ? "aberto" : "fechado"; // Determina se é aberto ou fechado.
        value += "|";
        value += SlugfyEntity.slugfy(mMedia.channelName)+"|";  // CanalName (Ex.: Sportv)
        value += AnalyticsEntity.convertToGaCategoriesFormat(mMedia.categories)+"|";
        value += SlugfyEntity.slugfy(mMedia.programName)+"|"; // NOME PROGRAMA
        value += (mMedia.seasonNumber == null) ? "|" : mMedia.seasonNumber+"|" ;
        value += (mMedia.episodeNumber == null)? "|" : mMedia.episodeNumber+"|";
        value += SlugfyEntity.slugfy(mMedia.name); // Titulo

        // The action carries mMedia.channelName unslugified, whereas the label's channel slot is
        // slugified. mMedia must be set, as nothing here checks it for null.
        repository.sendEvent("Clique - Remover da Lista Assistir Mais Tarde", mMedia.channelName, value);
    }

    public void sendEvent(MediaEntity media, String videoType) {
        this.mMedia = media;
        this.mVideoType = videoType;

        this.mInteractorExecutor.run(this);
    }
}
