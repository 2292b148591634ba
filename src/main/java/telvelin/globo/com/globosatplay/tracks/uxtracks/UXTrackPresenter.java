/*
 * Base presenter for user-experience tracks. A subclass decides which media ids to load and calls
 * getMedias, which either shows the empty state or runs the media interactor with this presenter
 * as its callback. On success the medias are stored, paired with per-item progress from the
 * subclass and pushed to the view. Clicks index into the stored list to navigate and send an
 * analytics event.
 */
package telvelin.globo.com.globosatplay.tracks.uxtracks;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.media.GetMediasCallback;
import telvelin.globo.com.globosatplay.domain.media.GetMediasInteractor;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelKind;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelMapper;

abstract class UXTrackPresenter implements GetMediasCallback {

    private final GetMediasInteractor mMediasInteractor;
    private final String mFrom;
    private final UXTrackType mType;
    private final boolean mIsTablet;
    private final GaPositionCardInteractor mGaPositionCardInteractor;
    protected final UXTrackView mView;

    /**
     * Starts empty, so a click before any load is caught as out of range. Each non-empty result
     * replaces it and an empty result clears it.
     */
    List<MediaEntity> mMedias = new ArrayList<>();

    UXTrackPresenter(GetMediasInteractor getMediasInteractor,
                     UXTrackView view,
                     String premiumExtra,
                     UXTrackType type,
                     boolean isTablet,
                     GaPositionCardInteractor gaPositionCardInteractor) {

        mMediasInteractor = getMediasInteractor;
        mView = view;
        mFrom = premiumExtra;
        mType = type;
        mIsTablet = isTablet;
        mGaPositionCardInteractor = gaPositionCardInteractor;
    }

    abstract void onCreateView();
    abstract void onStartView();
    abstract void onClickShowAll();
    abstract void onProfileChanged();
    abstract Integer getProgress(Integer idGloboVideos);

    void getMedias(List<String> medias) {
        // An empty id list skips the interactor and goes straight to the empty state.
        if (medias.size() > 0)
            mMediasInteractor.execute(medias, 1, this);
        else
            mView.showEmptyState();
    }

    @Override public void onGetMediaSuccess(List<MediaEntity> medias, boolean isPlaylist) {
        if (medias.size() == 0) {
            mMedias.clear();
            mView.showEmptyState();
            mView.hideShowAll();
        } else {
            mMedias = medias;

            // One entry per media, in the same order and possibly null, so the view can match
            // progress to items by index.
            List<Integer> progresses = new ArrayList<>();
            for (MediaEntity media : medias) {
                progresses.add(getProgress(media.idGloboVideos));
            }

            mView.update(MediaViewModelMapper.fromMediaEntity(medias, MediaViewModelKind.THUMB_VERTICAL), progresses);
            mView.showContent();
            // Show-all appears only for playlist results on tracks other than KEEP_WATCHING.
            if (isPlaylist && mType != UXTrackType.KEEP_WATCHING)
                mView.showShowAll();
            else
                mView.hideShowAll();
        }

    }

    @Override public void onGetMediaFailure(Throwable throwable) {
        mView.showError();
    }

    /**
     * Navigation runs before the analytics event, so an exception there skips the event.
     */
    void onClickMedia(int position) {
        try {
            MediaEntity media = mMedias.get(position);

            switch (media.kind) {
                case SHOW:
                case MOVIE:
                    mView.goToMovieShow(media.idCms, media.kind.toString());

                    break;
                default:
                    if (mIsTablet)
                        mView.goToProgram(media.programId, media.idGloboVideos);
                    else
                        mView.goToEpisode(media.idCms, mFrom);

                    break;
            }

            // The event position is 1-based: a tap on index 0 reports 1, while TrackPresenter
            // reports the index as given.
            mGaPositionCardInteractor.sendEvent(media, position+1, mType.toString());

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
