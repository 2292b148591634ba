/*
 * Presents one named track: it fetches the track's items through the track interactor, maps them
 * to vertical thumbnails for episode tracks or to cards otherwise, and hands them to the view. A
 * load that finishes while the view is paused is dropped and flagged, so onViewResumed fetches
 * again. Every resume, and every updatedUserExperience call, rebuilds a per-item watch-progress
 * list that depends on whether the user is authenticated, and pushes it only when it changed. Item
 * clicks index into the stored entities, send an analytics event, then navigate by media kind.
 */
package telvelin.globo.com.globosatplay.tracks.tracks;

import android.os.Handler;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedCallback;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedInteractor;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.domain.tracks.track.GetTrackInteractor;
import telvelin.globo.com.globosatplay.domain.tracks.track.GetTracksCallback;
import telvelin.globo.com.globosatplay.domain.tracks.track.TrackEntity;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.TrackNameEntity;
import telvelin.globo.com.globosatplay.refactor.Component.UserExperienceManager;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelClickListener;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelKind;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelMapper;

class TrackPresenter implements MediaViewModelClickListener{

    /**
     * Last loaded entities. Set only by a successful load while not paused, and null until then.
     * Click positions index into it, so the view's list order must match it.
     */
    ArrayList<TrackEntity> mTracksEntities;

    private final TrackView mView;

    private final TrackNameEntity mTrackNameEntity;
    private final boolean isTablet;
    private final GetTrackInteractor mTrackInteractor;
    private final GaPositionCardInteractor mGaPositionCardInteractor;
    private final IsAuthenticatedInteractor isAuthenticated;

    private boolean isViewPaused = false;
    /**
     * True when a load finished, with success or failure, while paused. The result itself is not
     * kept, so resume has to fetch again.
     */
    private boolean isTrackPending = false;


    /**
     * Last progress list sent to the view. It starts empty, so the first non-empty build always
     * differs from it and is pushed.
     */
    private ArrayList<Integer> trackProgresses = new ArrayList<>();


    TrackPresenter(TrackView view,
                   TrackNameEntity trackNameEntity,
                   boolean isTablet,
                   GetTrackInteractor trackInteractor,
                   GaPositionCardInteractor positionCardInteractor,
                   IsAuthenticatedInteractor authenticatedInteractor) {

        mView = view;
        mTrackNameEntity = trackNameEntity;
        mTrackInteractor = trackInteractor;
        this.isTablet = isTablet;
        mGaPositionCardInteractor = positionCardInteractor;
        isAuthenticated = authenticatedInteractor;
    }

    public void onViewCreated() {
        mView.setTrackName(mTrackNameEntity.title.toUpperCase());
        getTrack();
    }

    /**
     * The paused flag is cleared before refetching so that the new callback is not deferred again.
     * The progress refresh runs on every resume either way.
     */
    void onViewResumed(){
        isViewPaused = false;
        if (isTrackPending) {
            isTrackPending = false;
            getTrack();
        }
        updateUserExperience();
    }

    void onViewPaused(){
        isViewPaused = true;
    }

    private void getTrack(){
        mView.showLoad();

        mTrackInteractor.getTracks(mTrackNameEntity.id, 1, new GetTracksCallback() {
            @Override
            public void onGetTrackSuccess(ArrayList<TrackEntity> trackEntities, boolean hasMore) {
                if(!isViewPaused) {
                    mTracksEntities = trackEntities;
                    MediaViewModelKind trackKind = mTrackNameEntity.kind == MediaKind.EPISODES ?
                            MediaViewModelKind.THUMB_VERTICAL :
                            MediaViewModelKind.CARD;
                    // hasMore from the callback goes straight into the view's second update
                    // argument.
                    mView.update(MediaViewModelMapper.fromTrackEntity(trackEntities, trackKind), hasMore);
                } else {
                    isTrackPending = true;
                }
            }

            @Override
            public void onGetTrackFailure(Throwable error) {
                if(!isViewPaused) {
                    mView.showError();
                } else {
                    isTrackPending = true;
                }
            }
        });

    }

    void onClickTryAgain() {
        getTrack();
    }

    void onClickShowAll() {
        mView.goToShowAll(mTrackNameEntity.id, mTrackNameEntity.title, mTrackNameEntity.kind);
    }

    @Override
    public void onClickMedia(int position) {
        // A click before any successful load finds mTracksEntities null, and a position past its
        // end throws; both are caught below and only logged, so nothing navigates. The analytics
        // event goes out before navigation, with the position as given.
        if (!isViewPaused) {
            try {
                TrackEntity selectedMedia = mTracksEntities.get(position);

                mGaPositionCardInteractor.sendEvent(selectedMedia, position, mTrackNameEntity.title);

                switch (selectedMedia.mediaKind) {
                    case EPISODES:
                        // On tablets episodes open the program screen with the item's video id; on
                        // phones they open the episodes screen by mediaIdCms.
                        if (isTablet)
                            mView.goToProgram(selectedMedia.programId, selectedMedia.mediaIdGloboVideos);
                        else
                            mView.goToEpisodes(selectedMedia.mediaIdCms);
                        break;
                    case PROGRAM:
                        mView.goToProgram(selectedMedia.programId);
                        break;
                    case SHOW:
                    case MOVIE:
                        mView.goToMovieShow(selectedMedia.mediaIdCms, selectedMedia.mediaKind.toString());
                        break;
                    default:
                        break;
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns one entry per track, in track order, so the view can pair progress with items by
     * index. An entry is null when the user is signed out or has no history for that item.
     * Example: three tracks, signed in, history only for the second at 40 gives [null, 40, null].
     */
    private ArrayList<Integer> getUserExperienceProgresses(ArrayList<TrackEntity> tracks, boolean isAuthenticated) {
        UserExperienceManager uxManager = CustomApplication.getInstance().uxManager;

        ArrayList<Integer> retorno = new ArrayList<>();

        //Retorna uma lista vazia para evitar NullPointer nas chamadas das listas de tracks
        if(tracks == null) return retorno;

        for(TrackEntity media : tracks){
            if (isAuthenticated) {
                UserWatchHistory userWatchHistory = uxManager.getUserWatchHistoryById(media.idGloboVideos);
                if (userWatchHistory != null) {
                    retorno.add(userWatchHistory.getProgress());
                } else {
                    retorno.add(null);
                }
            } else {
                retorno.add(null);
            }
        }
        return retorno;
    }

    private void updateUserExperience(){
        // new Handler() binds to the calling thread's looper, so the authentication check runs in
        // a later message on that thread, not inside the current lifecycle call.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isAuthenticated.execute(new IsAuthenticatedCallback() {
                    @Override
                    public void isAuthenticated() {
                        buildProgress(true);
                    }

                    @Override
                    public void notAuthenticated() {
                        buildProgress(false);
                    }
                });
            }
        });

    }

    /**
     * When mTracksEntities is still null the built list is empty and equals the initial empty
     * list, so nothing is pushed. An unchanged list such as [null, 40] twice also skips the view.
     */
    private void buildProgress(boolean isAuthenticated){
        ArrayList<Integer> progresses = getUserExperienceProgresses(mTracksEntities, isAuthenticated);
        //Se a lista juntas são diferentes não estão sincronizadas
        if(!progresses.equals(trackProgresses)) {
            trackProgresses = progresses;
            mView.updateProgresses(progresses);
        }
    }

    /**
     * Lets callers outside the presenter ask for the same progress refresh that onViewResumed
     * performs.
     */
    void updatedUserExperience(){
        updateUserExperience();
    }
}
