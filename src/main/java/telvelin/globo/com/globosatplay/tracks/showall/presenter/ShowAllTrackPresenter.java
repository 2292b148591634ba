/*
 * Loads a track's media page by page for a show-all screen and, on request, computes per-item
 * watch progress. onCreateView fetches page mPage. The base class's viewPaginated raises the page
 * and calls paginate, which fetches only if the last accepted response reported a next page. The
 * success and failure callbacks clear the loading flag and update the view unless it is paused.
 * Accepted entities build up in mTracksEntities, so clicks and progress lookups index into the
 * whole list. updatedUserExperience checks authentication, builds one progress entry per loaded
 * track, and sends the list to the view only when it differs from the last one sent.
 */
package telvelin.globo.com.globosatplay.tracks.showall.presenter;

import android.support.annotation.NonNull;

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
import telvelin.globo.com.globosatplay.refactor.Component.UserExperienceManager;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelKind;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelMapper;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllView;

public class ShowAllTrackPresenter extends ShowAllPresenter implements GetTracksCallback {
    /**
     * True between onPauseView and onResumeView; callbacks and clicks skip all view work while it
     * is set.
     */
    private boolean isViewPaused = false;
    private final Integer mId;
    private final MediaKind mMediaKind;
    private final GetTrackInteractor mGetTrackInteractor;
    private GaPositionCardInteractor mGaPositionCardInteractor;
    private final boolean mIsTablet;
    private ArrayList<TrackEntity> mTracksEntities = new ArrayList<>();
    private boolean mIsLoading = false;
    private boolean mHasNextPage = false;
    private final String mTrackName;
    private final IsAuthenticatedInteractor isAuthenticated;
    /**
     * Last progress list sent to the view, one entry per loaded track; it starts empty, so the
     * first non-empty result always differs and is sent.
     */
    private ArrayList<Integer> trackProgresses = new ArrayList<>();

    public ShowAllTrackPresenter(@NonNull ShowAllView view,
                                 @NonNull MediaKind mediaKind,
                                 @NonNull Integer id,
                                 @NonNull GetTrackInteractor getTrackInteractor,
                                 @NonNull GaPositionCardInteractor gaPositionCardInteractor,
                                 boolean isTablet,
                                 String trackName,
                                 IsAuthenticatedInteractor isAuthenticated) {
        super(view);
        mId = id;
        mMediaKind = mediaKind;
        mGetTrackInteractor = getTrackInteractor;
        mGaPositionCardInteractor = gaPositionCardInteractor;
        mIsTablet = isTablet;
        mTrackName = trackName;
        this.isAuthenticated = isAuthenticated;
    }

    @Override
    public void onCreateView() {
        mView.showLoading();
        mIsLoading = true;

        mGetTrackInteractor.getTracks(mId, mPage, this);
    }

    @Override
    public void onResumeView() {
        isViewPaused = false;
    }

    @Override
    public void onPauseView() {
        isViewPaused = true;
    }

    @Override
    public void paginate() {
        if (mHasNextPage) {
            mView.showLoading();
            mIsLoading = true;
            mGetTrackInteractor.getTracks(mId, mPage, this);
        }
    }

    @Override
    public void updatedUserExperience() {
        // Whichever callback fires runs buildProgress with the matching authentication state.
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

    private void buildProgress(boolean isAuth) {
        ArrayList<Integer> newProgresses = getUserExperienceProgresses(mTracksEntities, isAuth);
        // ArrayList.equals compares element by element, null entries included, so an unchanged
        // result such as [40, null] twice skips the view update.
        if (!newProgresses.equals(trackProgresses)) {
            trackProgresses = newProgresses;
            mView.updateProgresses(newProgresses);
        }
    }

    @Override
    boolean canPaginate() {
        return !mIsLoading;
    }

    @Override
    public void onGetTrackSuccess(ArrayList<TrackEntity> trackEntities, boolean hasNextPage) {
        mIsLoading = false;

        // A response arriving while paused is dropped: its items never enter mTracksEntities and
        // mHasNextPage is not updated.
        if ( !isViewPaused) {
            this.mHasNextPage = hasNextPage;
            mTracksEntities.addAll(trackEntities);

            // Episodes render as horizontal thumbnails; every other media kind renders as a card.
            MediaViewModelKind mediaViewModelKind = mMediaKind == MediaKind.EPISODES ?
                     MediaViewModelKind.THUMB_HORIZONTAL :  MediaViewModelKind.CARD;

            mView.update(MediaViewModelMapper.fromTrackEntity(trackEntities, mediaViewModelKind), hasNextPage);
        }
    }

    @Override
    public void onGetTrackFailure(Throwable throwable) {
        mIsLoading = false;

        if ( !isViewPaused) {
            mView.showError();
        }
    }

    private ArrayList<Integer> getUserExperienceProgresses(ArrayList<TrackEntity> tracks, boolean isAuth) {
        // Watch history is read from the application-wide UserExperienceManager.
        UserExperienceManager uxManager = CustomApplication.getInstance().uxManager;

        ArrayList<Integer> progresses = new ArrayList<>();
        // A null track list yields an empty result instead of throwing.
        if (tracks == null) {
            return progresses;
        }

        for (TrackEntity track : tracks) {
            // Each track adds exactly one entry, so the result stays index-aligned with the
            // tracks, and null means no known progress; for example, three tracks while signed out
            // give [null, null, null].
            if (isAuth) {
                // History is looked up by the track's idGloboVideos; a missing record adds null.
                UserWatchHistory history = uxManager.getUserWatchHistoryById(track.idGloboVideos);
                if (history != null) {
                    progresses.add(history.getProgress());

                } else {
                    progresses.add(null);
                }
            } else {
                progresses.add(null);
            }
        }

        return progresses;
    }

    @Override
    public void onClickMedia(int index) {
        if ( !isViewPaused) {
            try {
                TrackEntity track = mTracksEntities.get(index);
                mGaPositionCardInteractor.sendEvent(track, index, mTrackName);

                // A null mediaKind makes the switch throw NullPointerException, which the catch
                // below logs.
                switch (track.mediaKind) {
                    case SHOW:
                    case MOVIE:
                        mView.goToMovieShow(track.mediaIdCms, track.mediaKind.toString());
                        break;
                    case EPISODES:
                        // On tablets an episode opens in the program screen at that media; on
                        // phones it opens the episode list by the CMS id.
                        if (mIsTablet) {
                            mView.goToProgram(track.programId, track.mediaIdGloboVideos);
                        } else {
                            mView.goToEpisodes(track.mediaIdCms);
                        }
                        break;
                    case PROGRAM:
                        mView.goToProgram(track.programId);
                        break;
                    default:
                        break;
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
