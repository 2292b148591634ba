/*
 * Builds a pipe-separated description of a stopped video and sends it under "Video - Stop".
 * sendEvent stores the notification, MediaEntity, video kind, binge flag, binge origin and event
 * name, then submits this interactor to the executor. run joins fourteen fields with thirteen
 * pipes in exactly the layout that GaEventVideoPause and GaEventVideoPlay use.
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

public class GaEventVideoStop extends Interactor {

    private GaRepositoryContract repository;

    private String mVideoType;
    private MediaEntity mMedia;
    private boolean fromBinge;
    private String bingeOrigin;
    private String notification;
    private String eventName;

    public GaEventVideoStop(
            InteractorExecutor interactorExecutor,
            MainThread mainThread,
            GaRepositoryContract repository) {

        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    @Override
    public void run() {

        // "evento": notificação e tipo de vídeo
        String action = SlugfyEntity.slugfy(notification) + "|";
        // The pipe that follows the kind comes from the first append below, not from this line.
        action += SlugfyEntity.slugfy(mVideoType);

        // "video_id": globo_videos_id
        action += "|";
        // Example: notification n, kind k, id 7 and closed media start the string as
        // slugfy(n)|slugfy(k)|7||fechado|.
        action += "" + mMedia.idGloboVideos + "|";

        // campo vazio seguido de aberto/fechado
        action += "|";
        // The pipe appended just before this line leaves the fourth field empty; this trailing
        // pipe ends the open/closed field.
        action += (mMedia.isOpen ? "aberto" : "fechado") + "|";

        // "nome_canal": nome do canal
        action += SlugfyEntity.slugfy(mMedia.channelName) + "|";

        // "categoria": lista dos slugs das categorias
        action += AnalyticsEntity.convertToGaCategoriesFormat(mMedia.categories) + "|";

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

        // A null season or episode becomes an empty field between pipes; the label here is the
        // channel name without slugfy.
        String label = mMedia.channelName;

        // As in the pause and play versions, the raw channel name is the second argument and the
        // piped string the third.
        repository.sendEvent("Video - Stop", label, action);
    }

    public void sendEvent(String notification, MediaEntity media, VideoKind videokind, boolean fromBinge, String bingeOrigin, String eventName) {

        this.notification = notification;
        // Only the reference is kept, so run sees the MediaEntity's field values at the time it
        // executes.
        mMedia = media;
        // String.valueOf turns a null kind into "null" and otherwise uses the kind's toString
        // text.
        mVideoType = String.valueOf(videokind);
        this.bingeOrigin = bingeOrigin;
        this.fromBinge = fromBinge;
        this.eventName = eventName;

        mInteractorExecutor.run(this);
    }
}
