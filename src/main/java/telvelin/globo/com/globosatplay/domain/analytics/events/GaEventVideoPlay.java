/*
 * Reports video playback under "Video - Play", and on the same call sends two "RT - Conteudo"
 * events. The constructor builds a GaEventRtProvider and a GaEventRtContent that share this
 * interactor's executor, main thread and repository. sendEvent stores its arguments, calls
 * sendEvent on both helpers, then submits this interactor, so each call hands three interactors to
 * the executor. run builds the same fourteen-field pipe string as GaEventVideoPause and
 * GaEventVideoStop.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.media.VideoKind;

public class GaEventVideoPlay extends Interactor {

    private GaRepositoryContract repository;

    private String mVideoType;
    private MediaEntity mMedia;
    private boolean fromBinge;
    private String bingeOrigin;
    private String notification;
    private String eventName;

    /**
     * Each helper keeps its own fields, so the RT events use the values passed to them in
     * sendEvent rather than this class's fields.
     */
    private GaEventRtProvider mGaEventRtProvider;
    private GaEventRtContent mGaEventRtContent;

    public GaEventVideoPlay(
            InteractorExecutor interactorExecutor,
            MainThread mainThread,
            GaRepositoryContract repository) {

        super(interactorExecutor, mainThread);
        this.repository = repository;

        // All three interactors share the same repository, so the RT events and the play event
        // reach the same GaRepositoryContract.
        mGaEventRtProvider = new GaEventRtProvider(interactorExecutor, mainThread, repository);
        mGaEventRtContent = new GaEventRtContent(interactorExecutor, mainThread, repository);
    }

    @Override
    public void run() {

        // "evento": notificação e tipo de vídeo
        String action = SlugfyEntity.slugfy(notification) + "|";
        // Here the pipe after the kind is appended on the same line, unlike the pause and stop
        // versions, but the resulting text is identical.
        action += SlugfyEntity.slugfy(mVideoType) + "|";

        // "video_id": globo_videos_id
        action += mMedia.idGloboVideos + "|";

        // campo vazio seguido de aberto/fechado
        action += "|";
        // The trailing pipe closes the open/closed field, which follows the empty fourth field.
        action += (mMedia.isOpen ? "aberto" : "fechado") + "|";

        // "nome_canal": nome do canal
        action += SlugfyEntity.slugfy(mMedia.channelName) + "|";

        // "categoria": lista dos slugs das categorias
        action += AnalyticsEntity.convertToGaCategoriesFormat(mMedia.categories);

        // This separate pipe ends the categories field; the pause and stop versions append it on
        // the categories line instead.
        action += "|";

        // "nome_programa": nomes do programa
        action += SlugfyEntity.slugfy(mMedia.programName) + "|";

        // "temporada": número da temporada
        action += ((mMedia.seasonNumber == null) ? "" : mMedia.seasonNumber) + "|";

        // "numero_episodio": números do episódio
        action += ((mMedia.episodeNumber == null) ? "" : mMedia.episodeNumber) + "|";

        // "nome_conteudo":
        action += SlugfyEntity.slugfy(mMedia.name) + "|";

        // "binge": booleano binge (sim/não)
        action += ((fromBinge) ? "binge-sim" : "binge-nao") + "|";

        // "binge_origem"
        action += SlugfyEntity.slugfy(bingeOrigin) + "|";

        // "evento"
        action += SlugfyEntity.slugfy(eventName);

        // A null season or episode leaves an empty field; e.g. season 3 with a null episode gives
        // ...|3||slugfy(name)|...; the label is the channel name without slugfy.
        String label = mMedia.channelName;

        // The raw channel name goes in the second argument and the piped string in the third.
        repository.sendEvent("Video - Play", label, action);
    }

    /**
     * provider is used only by the GaEventRtProvider helper; run never reads it.
     */
    public void sendEvent(String notification, MediaEntity media, VideoKind videokind, boolean fromBinge, String bingeOrigin, String eventName, String provider) {

        this.notification = notification;
        mMedia = media;
        mVideoType = String.valueOf(videokind);
        this.bingeOrigin = bingeOrigin;
        this.fromBinge = fromBinge;
        this.eventName = eventName;

        // media is dereferenced here, so it must be non-null before any of the three events is
        // submitted.
        mGaEventRtProvider.sendEvent(provider, media.channelName);
        mGaEventRtContent.sendEvent(media.programName, media.name, media.channelName);

        // Interactors are submitted in the order provider, content, then this play event.
        mInteractorExecutor.run(this);
    }
}
