/*
 * Reports removal of a media item from the watch history. sendEvent stores the media and video
 * type and passes this interactor to mInteractorExecutor, after which run() turns the media into
 * one pipe-separated label and sends it through repository.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class GaClickRemoveFromHistoryList extends Interactor {

    private GaRepositoryContract repository;

    private MediaEntity mMedia;
    private String mVideoType;

    public GaClickRemoveFromHistoryList(InteractorExecutor interactorExecutor, MainThread mainThread,
                                        GaRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        this.repository = repository;
    }

    @Override
    public void run() {

        String value = "";

        value += SlugfyEntity.slugfy(mVideoType) +"|";
        // The id is concatenated as is, so a null id becomes the text 'null'. The season and
        // episode slots, by contrast, are checked and left empty on null.
        value += mMedia.idGloboVideos +"|"; // ID GLOBO VIDEOS
        value += "|"; //  EMPTY
        value += (mMedia.isOpen) ? "aberto" : "fechado"; // Determina se é aberto ou fechado.
        value += "|";
        value += SlugfyEntity.slugfy(mMedia.channelName)+"|";  // CanalName (Ex.: Sportv)
        value += AnalyticsEntity.convertToGaCategoriesFormat(mMedia.categories)+"|";
        value += SlugfyEntity.slugfy(mMedia.programName)+"|"; // NOME PROGRAMA
        // Each branch still appends the pipe, so a null season and episode give two empty slots
        // between program and title, keeping the title in the last position.
        value += (mMedia.seasonNumber == null) ? "|" : mMedia.seasonNumber+"|" ;
        value += (mMedia.episodeNumber == null)? "|" : mMedia.episodeNumber+"|";
        value += SlugfyEntity.slugfy(mMedia.name); // Titulo

        // The action is the unslugified channel name, while the label's channel slot is slugified;
        // mMedia is read without a null check.
        repository.sendEvent("Clique - Remover do Histórico", mMedia.channelName, value);
    }

    public void sendEvent(MediaEntity media, String videoType) {
        this.mMedia = media;
        this.mVideoType = videoType;

        this.mInteractorExecutor.run(this);
    }
}
