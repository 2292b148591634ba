/*
 * Builds one pipe-separated string that describes a paused video and sends it under "Video -
 * Pause". sendEvent stores the notification, MediaEntity, video kind, binge flag, binge origin and
 * event name, then submits this interactor to the executor. run combines those with several
 * MediaEntity fields into fourteen fields joined by thirteen pipes. The layout matches
 * GaEventVideoPlay and GaEventVideoStop field for field.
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

public class GaEventVideoPause extends Interactor {

    private GaRepositoryContract repository;

    private String mVideoType;
    private MediaEntity mMedia;
    private boolean fromBinge;
    private String bingeOrigin;
    private String notification;
    private String eventName;

    public GaEventVideoPause(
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
        // The pipe after the kind is not added on this line; it is the first pipe appended below.
        action += SlugfyEntity.slugfy(mVideoType);

        // "video_id": globo_videos_id
        action += "|";
        // Example prefix: notification n, kind k, id 123 and open media give
        // slugfy(n)|slugfy(k)|123||aberto|, where the empty fourth field comes from the lone pipe
        // appended next.
        action += "" + mMedia.idGloboVideos + "|";

        // campo vazio seguido de aberto/fechado
        action += "|";
        // The trailing pipe here closes the open/closed field; the remaining fields follow in
        // order, and the last, the event name, has no trailing pipe.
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

        // A null season or episode leaves its field empty; e.g. season 2 with a null episode gives
        // ...|2||slugfy(name)|..., otherwise the value is appended by string concatenation.
        String label = mMedia.channelName;

        // The raw channel name goes in the second argument and the piped string in the third.
        repository.sendEvent("Video - Pause", label, action);
    }

    public void sendEvent(String notification, MediaEntity media, VideoKind videokind, boolean fromBinge, String bingeOrigin, String eventName) {

        this.notification = notification;
        // Only the reference is stored, so run reads the MediaEntity's fields as they are when run
        // executes.
        mMedia = media;
        // String.valueOf yields the kind's toString text, or "null" for a null kind, and run then
        // passes it through slugfy.
        mVideoType = String.valueOf(videokind);
        this.bingeOrigin = bingeOrigin;
        this.fromBinge = fromBinge;
        this.eventName = eventName;

        mInteractorExecutor.run(this);
    }
}
