/*
 * Reports the list position of a chosen item through the repository's sendEvent under the fixed
 * name "Clique - Posição do Card". Each of the three sendEvent overloads stores one item (a track,
 * a channel card or a media entry), the position and the track name in fields, then hands this
 * object to the executor. run picks the format method that matches the stored item. Every format
 * method uses the item's channel text as the action. Its label joins four parts with "|": the
 * slugified channel, the slugified track name, the one-based position and the slugified item name.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.cards.ChannelCardEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.domain.tracks.track.TrackEntity;

public class GaPositionCardInteractor extends Interactor {
    private final GaRepositoryContract mRepository;
    private TrackEntity mTrackEntity;
    private MediaEntity mMediaEntity;
    private ChannelCardEntity mcardEntity;
    /**
     * Zero-based index as given by the caller; every format method adds one before writing it, so
     * index 0 is reported as 1.
     */
    private int mPosition;
    /**
     * Title of the containing list, supplied by every overload and always placed second in the
     * label, whatever the item kind.
     */
    private String mTrackName;

    public GaPositionCardInteractor(InteractorExecutor threadExecutor,
                                    MainThread mainThread,
                                    final GaRepositoryContract repository) {
        super(threadExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {
        GAInfo data;

        // A set track wins over a card, and a card wins over a media. Each sendEvent overload clears
        // the other two fields, so only the field from the latest call is set.
        if(mTrackEntity != null){
            data = formatTrack();

        } else if (mcardEntity != null){
            data = formatCard();
        } else {
            // Reached when both the track and the card are null, so formatMedia reads mMediaEntity
            // directly; run therefore relies on one sendEvent overload having stored an item
            // first.
            data   = formatMedia();
        }

        // The first argument is the same for all three item kinds; only the action and label from
        // the chosen GAInfo differ.
        mRepository.sendEvent("Clique - Posi\u00e7\u00e3o do Card", data.action, data.label);
    }

    private GAInfo formatTrack(){

        String action    = mTrackEntity.channelName;
        String label     = "";

        String name;
        // A track of kind PROGRAM is named by its programName, and any other MediaKind value by
        // its mediaName.
        if(MediaKind.PROGRAM == mTrackEntity.mediaKind){
            name = mTrackEntity.programName;
        } else {
            name = mTrackEntity.mediaName;
        }

        label += SlugfyEntity.slugfy(mTrackEntity.channelName);
        label += "|";
        label += SlugfyEntity.slugfy(mTrackName);
        label += "|";
        // The parentheses make the addition happen before the string concatenation: position 2
        // gives "3", whereas without them the label would get "21".
        label += (mPosition + 1);
        label += "|";
        label += SlugfyEntity.slugfy(name);

        return new GAInfo(action, label);
    }


    /**
     * Same label layout as formatTrack, but it takes channelTitle and title from the card and has
     * no kind check.
     */
    private GAInfo formatCard(){

        String action    = mcardEntity.channelTitle;
        String label     = "";

        String name = mcardEntity.title;

        label += SlugfyEntity.slugfy(mcardEntity.channelTitle);
        label += "|";
        label += SlugfyEntity.slugfy(mTrackName);
        label += "|";
        label += (mPosition + 1);
        label += "|";
        label += SlugfyEntity.slugfy(name);

        return new GAInfo(action, label);
    }

    /**
     * Mirrors formatTrack for a MediaEntity: a PROGRAM kind gives programName and any other kind
     * gives name.
     */
    private GAInfo formatMedia(){
        String action    = mMediaEntity.channelName;
        String label     = "";

        String name;
        if(MediaKind.PROGRAM == mMediaEntity.kind){
            name = mMediaEntity.programName;
        } else {
            name = mMediaEntity.name;
        }

        label += SlugfyEntity.slugfy(mMediaEntity.channelName);
        label += "|";
        label += SlugfyEntity.slugfy(mTrackName);
        label += "|";
        label += (mPosition + 1);
        label += "|";
        label += SlugfyEntity.slugfy(name);

        return new GAInfo(action, label);
    }

    /**
     * Nulls the card and media fields so that run's checks land on the track, and overwrites the
     * position and track name left by earlier calls.
     */
    public void sendEvent(TrackEntity trackEntity, int position, String trackName) {
        mTrackEntity = trackEntity;
        mcardEntity  = null;
        mMediaEntity = null;
        mPosition    = position;
        mTrackName   = trackName;

        mInteractorExecutor.run(this);
    }


    public void sendEvent(ChannelCardEntity cardEntity, int position, String trackName) {
        mcardEntity = cardEntity;
        mTrackEntity = null;
        mMediaEntity = null;
        mPosition    = position;
        mTrackName   = trackName;

        mInteractorExecutor.run(this);
    }

    public void sendEvent(MediaEntity mediaEntity, int position, String trackName) {
        mMediaEntity = mediaEntity;
        mTrackEntity = null;
        mcardEntity  = null;
        mPosition    = position;
        mTrackName   = trackName;

        mInteractorExecutor.run(this);
    }

    /**
     * Action and label pair passed from a format method to run; as an inner class it holds a
     * reference to the interactor but reads none of its fields.
     */
    private class GAInfo {
        public String action;
        public String label;
        GAInfo(String action, String label){
            this.action = action;
            this.label = label;
        }
    }
}
