/*
 * Loads a program's episodes for the event through the interactor and turns them into view models
 * for the view. onViewReady starts the load. The success callback stores the entities, and
 * onEventVodClick, onClickCrossProgram and getProgramAdUnit read them later. At most six items
 * reach the list, and a link to the full program appears only when there are more than six. A
 * failure and an empty result both show the empty state.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

import android.graphics.drawable.ColorDrawable;

import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickAboutProgram;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.getepisodes.GetEpisodesCallback;
import telvelin.globo.com.globosatplay.domain.getepisodes.GetEpisodesInteractor;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;

class EventVodPresenter implements GetEpisodesCallback {

    private EventVodView mEventVodView;
    private final GetEpisodesInteractor mGetEpisodesInteractor;
    private List<MediaEntity> mMediaEntities;
    private EventEntity mEventEntity;
    private GaClickAboutProgram mGaClickAboutProgram;

    public int programId;

    EventVodPresenter(EventVodView eventVodView, GetEpisodesInteractor getEpisodesInteractor, EventEntity eventEntity, GaClickAboutProgram gaClickAboutProgram) {
        mEventVodView = eventVodView;
        mGetEpisodesInteractor = getEpisodesInteractor;
        mEventEntity = eventEntity;
        mGaClickAboutProgram = gaClickAboutProgram;
    }

    void onViewReady() {
        mGetEpisodesInteractor.execute(mEventEntity.programId, this);
    }

    void onEventVodClick(int mediaId) {
        // Finds the entity whose idGloboVideos equals the tapped id, the same value the mapper
        // stored as the view model id. If nothing matches, the view is left untouched.
        MediaEntity mediaEntity = null;
        for (MediaEntity media : mMediaEntities) {
            if (media.idGloboVideos == mediaId) {
                mediaEntity = media;
                break;
            }
        }

        if (mediaEntity != null) {
            mEventVodView.setEventVod(mediaEntity);
        }
    }

    @Override
    public void onGetEpisodeSuccess(List<MediaEntity> mediaEntities) {
        // The entities are stored before updateEventVod runs, because the view calls
        // getProgramAdUnit during that call.
        mMediaEntities = mediaEntities;

        List<EventVodViewModel> eventVodItemList = new ArrayList<>();
        for (MediaEntity media : mediaEntities) {
            eventVodItemList.add(EventVodViewModelMapper.fromMediaEntity(mEventEntity, media));
        }

        if (mediaEntities.size() > 0) {
            mEventVodView.hideEmptyView();

            // A lista enviada para o adapter tem no máximo 6 itens
            if (mediaEntities.size() > 6) {
                // Example with 9 episodes: items 0–5 are shown, and the program link uses the
                // first episode's program name and channel color.
                MediaEntity firstMedia = mediaEntities.get(0);

                mEventVodView.updateEventVod(eventVodItemList.subList(0, 6));
                mEventVodView.showCrossToProgram(firstMedia.programName, new ColorDrawable(firstMedia.channelColor));
            } else {
                mEventVodView.updateEventVod(eventVodItemList);
                mEventVodView.hideCrossToProgram();
            }

        } else {
            mEventVodView.showEmptyView();
            mEventVodView.hideCrossToProgram();
        }
    }

    @Override
    public void onGetEpisodeFailure(Throwable e) {
        // The entities stored by an earlier success are kept, so the program link and the ad unit
        // still use them.
        mEventVodView.showEmptyView();
        mEventVodView.hideCrossToProgram();
    }

    public void onClickCrossProgram() {
        // The first entity's program drives both the redirect and the two analytics events.
        // Nothing happens until a load has returned at least one episode.
        if (mMediaEntities != null && mMediaEntities.size() > 0) {
            MediaEntity media = mMediaEntities.get(0);

            mEventVodView.redirectToProgram(media.programId);

            mGaClickAboutProgram.sendEvent(
                    media.name,
                    media.programName,
                    media.channelName);
            GAHelper.eventClickAboutProgram(media.channelName, media.name, media.programName);
        }
    }

    public String getProgramAdUnit() {
        // The ad unit comes from the first entity. With no entities an empty string is returned.
        return (mMediaEntities != null && mMediaEntities.size() > 0) ? DfpUtils.getAdUnitFromMediaEntity(mMediaEntities.get(0)) : "";
    }
}
