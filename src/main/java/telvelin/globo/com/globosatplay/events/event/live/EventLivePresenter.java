/*
 * Builds the live tab's simulcast list by matching simulcasts fetched for the current flavor
 * against medias pushed on a per-day channel, and sends the matches to an EventLiveView. The two
 * sources arrive in either order, so each callback keeps its latest list in a field and filters
 * only once the other list is present. onUpdateEventDay swaps channel subscriptions, onViewReady
 * refetches and resubscribes, and onViewPaused cancels the pending refresh and unsubscribes. Each
 * fetch schedules the next one, and the scheduled callback forces a web fetch, which keeps the
 * refresh loop going. The first match is played once, and clicks go to the view and to an
 * analytics interactor.
 */
package telvelin.globo.com.globosatplay.events.event.live;

import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEventLiveInteractor;
import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.EventMediaEntity;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias.SubscribeEventMediasChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias.SubscribeEventMediasChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.unsubscribeeventmedias.UnsubscribeEventMediasChannelInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastFilterEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractorCallback;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastListener;
import telvelin.globo.com.globosatplay.events.event.EventSimulcastMediaUpdate;

class EventLivePresenter implements GetSimulcastInteractorCallback, SubscribeEventMediasChannelCallback, ScheduleSimulcastListener {
    private static final String TAG = "EventLivePresenter";
    private final EventEntity mEvent;
    private final Integer mStarterMediaId;
    private final EventLiveView mView;
    private final GetSimulcastInteractor mGetSimulcastInteractor;
    private final SubscribeEventMediasChannelInteractor mSubscribeEventMediasChannelInteractor;
    private final UnsubscribeEventMediasChannelInteractor mUnsubscribeEventMediasChannelInteractor;
    private final ScheduleSimulcastInteractor mScheduleSimulcastInteractor;
    private final GaClickEventLiveInteractor mGaClickEventLiveInteractor;

    /**
     * True between onViewPaused and onViewReady; simulcast results that arrive then are dropped,
     * and pushed medias are stored but not shown.
     */
    private boolean isViewPaused = false;
    private EventDayEntity mDayEntity;
    private List<SimulcastEntity> mSimulcastsEntities;
    private List<EventMediaEntity> mEventMediaEntities;
    /**
     * Keyed by simulcast mediaID, which equals the matched media's idGloboVideos; it is read by
     * the click, push and first-play lookups to get a media's title.
     */
    private SparseArrayCompat<EventMediaEntity> mMediasBySimulcastId = new SparseArrayCompat<>();
    /**
     * Last filter result, in media order; it stays null until the first filter runs, which
     * playFirstMedia checks.
     */
    private List<SimulcastEntity> mFilteredSimulcasts;
    /** Set once a starting media has been shown, so it is chosen only once. */
    private boolean mFirstMediaSet = false;

    private final EventSimulcastMediaUpdate mEventMediaUpdate;

    /**
     * starterMediaId is the media to prefer on first play; a null value means no preference.
     */
    EventLivePresenter(EventEntity event, EventLiveView view, GetSimulcastInteractor getSimulcastInteractor, SubscribeEventMediasChannelInteractor subscribeEventMediasChannelInteractor, UnsubscribeEventMediasChannelInteractor unsubscribeEventMediasChannelInteractor, ScheduleSimulcastInteractor scheduleSimulcastInteractor, GaClickEventLiveInteractor gaClickEventLiveInteractor, EventSimulcastMediaUpdate eventMediaUpdate, Integer starterMediaId) {
        mEvent = event;
        mView = view;
        mGetSimulcastInteractor = getSimulcastInteractor;
        mSubscribeEventMediasChannelInteractor = subscribeEventMediasChannelInteractor;
        mUnsubscribeEventMediasChannelInteractor = unsubscribeEventMediasChannelInteractor;
        mScheduleSimulcastInteractor = scheduleSimulcastInteractor;
        mGaClickEventLiveInteractor = gaClickEventLiveInteractor;
        mEventMediaUpdate = eventMediaUpdate;
        mStarterMediaId = starterMediaId;
    }

    void onViewCreated() {

    }

    /**
     * Cancels the refresh first so a timer firing while paused cannot start a fetch; mDayEntity is
     * kept so onViewReady can resubscribe to the same day.
     */
    void onViewPaused() {
        isViewPaused = true;
        if (mScheduleSimulcastInteractor.isScheduled())
            mScheduleSimulcastInteractor.cancelSchedule();

        if (mDayEntity != null) mUnsubscribeEventMediasChannelInteractor.unsubscribe(mDayEntity.id);
    }

    /**
     * The flag is cleared before the fetch so its callback is not dropped; this is also what
     * restarts the refresh loop that a pause stops.
     */
    public void onViewReady() {
        isViewPaused = false;
        updateSimulcast(false);

        if (mDayEntity != null) mSubscribeEventMediasChannelInteractor.subscribe(mDayEntity.id, this);
    }

    private void updateSimulcast(boolean force) {
        // The force flag is set before getSimulcast so that it applies to this fetch; the result
        // returns through onGetSimulcastInteractorSuccess or onGetSimulcastInteractorFailure.
        if (force) mGetSimulcastInteractor.forceNextUpdateSimulcastGetFromWeb();
        mGetSimulcastInteractor.getSimulcast(Flavors.currentFlavor().id, this);
    }

    /**
     * Media order drives the outer loop, so the output follows the medias: with medias [A id 7, B
     * id 9] and simulcasts [s9, s7, s3], the result is [s7, s9] and s3 is dropped. A simulcast
     * matched by two medias is listed twice, and the map keeps the last media put for it.
     */
    List<EventSimulcastViewModel> filterSimulcastWithEventEntities(List<SimulcastEntity> simulcastEntities, List<EventMediaEntity> mediaEntities) {
        List<SimulcastEntity> filteredSimulcastList = new ArrayList<>();

        for (EventMediaEntity mediaEntity : mediaEntities) {

            for (SimulcastEntity simulcastEntity : simulcastEntities) {

                if (mediaEntity.idGloboVideos == simulcastEntity.mediaID) {
                    mMediasBySimulcastId.put(simulcastEntity.mediaID, mediaEntity);
                    filteredSimulcastList.add(simulcastEntity);
                }

            }

        }

        // Stored so that playFirstMedia and onEventSimulcastClick pick from the same list that is
        // shown.
        mFilteredSimulcasts = filteredSimulcastList;

        List<EventSimulcastViewModel> viewModels = new ArrayList<>();

        for (SimulcastEntity simulcastEntity : filteredSimulcastList) {
            EventMediaEntity mediaEntity = mMediasBySimulcastId.get(simulcastEntity.mediaID);

            if (mediaEntity != null)
                viewModels.add(EventSimulcastViewModelMapper.fromEventSimulcastEntity(mEvent, simulcastEntity, mediaEntity));
        }

        return viewModels;
    }

    /**
     * An empty result still passes a fresh empty list, so the adapter drops rows from an earlier
     * day or fetch.
     */
    private void updateFilteredEntities(List<EventSimulcastViewModel> eventSimulcastViewModels) {

        if (eventSimulcastViewModels.size() > 0) {
            mView.hideEmptyView();
            mView.updateEventSimulcasts(eventSimulcastViewModels);
        } else {
            mView.showEmptyView();
            mView.updateEventSimulcasts(new ArrayList<EventSimulcastViewModel>());
        }

    }

    @Override
    public void onGetSimulcastInteractorSuccess(List<SimulcastEntity> simulcastEntities) {
        // A result that arrives while paused schedules nothing; the fetch in onViewReady restarts
        // the cycle.
        if (!isViewPaused) {
            mSimulcastsEntities = simulcastEntities;

            if (simulcastEntities.size() > 0) {
                // Filters only if medias have already arrived; otherwise onReceive filters later
                // using the simulcasts stored above.
                if (mEventMediaEntities != null && mEventMediaEntities.size() > 0) {
                    updateFilteredEntities(filterSimulcastWithEventEntities(simulcastEntities, mEventMediaEntities));
                    playFirstMedia();
                }

                // The next refresh comes from the list itself and goes to schedule in the same
                // argument that the empty branch fills with 180000 ms.
                Long nextSimulcastUpdateDate = SimulcastFilterEntity.getNextSimulcastUpdateByList(simulcastEntities);
                mScheduleSimulcastInteractor.schedule(this, nextSimulcastUpdateDate);
            } else {
                // An empty list retries after 3 minutes, which is 180000 ms.
                mScheduleSimulcastInteractor.schedule(this, TimeUnit.MINUTES.toMillis(3));
            }
        }
    }

    @Override
    public void onGetSimulcastInteractorFailure(Throwable throwable) {
        if (!isViewPaused) {
            // A failed fetch retries after the same 3 minutes, unless the view is paused.
            mScheduleSimulcastInteractor.schedule(this, TimeUnit.MINUTES.toMillis(3));
        }
    }

    @Override
    public void onReceive(int channelID, List<EventMediaEntity> medias) {

        // Stored even when paused or null, so the next simulcast result filters against the latest
        // push.
        mEventMediaEntities = medias;
        if (!isViewPaused && mSimulcastsEntities != null && medias != null) {
            Log.d(TAG, "on receive new medias " + medias.size());
            updateFilteredEntities(filterSimulcastWithEventEntities(mSimulcastsEntities, medias));

            // If the host already plays a media, its title is refreshed from the new push so the
            // shown name follows channel updates.
            Integer mediaId = mEventMediaUpdate != null ? mEventMediaUpdate.getSelectedMediaId() : null;
            if (mediaId != null) {
                EventMediaEntity mediaEntity = mMediasBySimulcastId.get(mediaId);
                if (mediaEntity != null)
                    mEventMediaUpdate.onPlayingMediaUpdated(mediaEntity.title);
            }

            playFirstMedia();

        }
    }

    /**
     * Once a match exists and the host plays nothing yet, plays mStarterMediaId if it is among the
     * filtered simulcasts, else the first filtered one. Runs only once per presenter.
     */
    private void playFirstMedia() {
        // Skips if a first media was already chosen, if nothing matched yet, or if the host
        // already has a selection.
        if (mFirstMediaSet || mFilteredSimulcasts == null || mFilteredSimulcasts.isEmpty()
                || (mEventMediaUpdate != null && mEventMediaUpdate.getSelectedMediaId() != null)) return;
        // Set before the view call, so a later push or fetch never replaces the starting media.
        mFirstMediaSet = true;
        SimulcastEntity currentPlaying = null;

        if (mStarterMediaId != null) {
            for (SimulcastEntity simulcastEntity : mFilteredSimulcasts) {
                // Unboxes the non-null starter id. With starter 42 and filtered [s7, s42], s42
                // plays; with starter 99, the loop finds nothing and s7 plays.
                if (simulcastEntity.mediaID == mStarterMediaId) {
                    currentPlaying = simulcastEntity;
                    break;
                }
            }
        }

        if (currentPlaying == null) {
            SimulcastEntity simulcastEntity = mFilteredSimulcasts.get(0);
            EventMediaEntity mediaEntity = mMediasBySimulcastId.get(simulcastEntity.mediaID);

            if (mediaEntity != null)
                mView.setSimulcastMedia(mediaEntity.title, simulcastEntity);

        } else {
            EventMediaEntity mediaEntity = mMediasBySimulcastId.get(currentPlaying.mediaID);
            if (mediaEntity != null)
                mView.setSimulcastMedia(mediaEntity.title, currentPlaying);
        }
    }

    @Override
    public void scheduleSimulcastUpdateTime() {
        updateSimulcast(true);
    }

    void onUpdateEventDay(@Nullable EventDayEntity newEventDay) {
        Log.d(TAG, "on new day");
        // The old day is unsubscribed before it is replaced, so only one day channel feeds
        // onReceive at a time.
        if (mDayEntity != null) {
            Log.d(TAG, "has old day, unsub media " + mDayEntity.id);
            mUnsubscribeEventMediasChannelInteractor.unsubscribe(mDayEntity.id);
        }

        mDayEntity = newEventDay;
        if (mDayEntity != null) {
            Log.d(TAG, "new day not null, subs media " + mDayEntity.id);
            mSubscribeEventMediasChannelInteractor.subscribe(mDayEntity.id, this);
        } else {
            // A null day empties the list and shows the empty state but keeps the stored
            // simulcasts and medias.
            Log.d(TAG, "new day null, empty state");
            mView.updateEventSimulcasts(new ArrayList<EventSimulcastViewModel>());
            mView.showEmptyView();
        }
    }

    void onEventSimulcastClick(int mediaId) {
        SimulcastEntity selectedMedia = null;
        // An id that is not in the filtered list is ignored.
        for (SimulcastEntity simulcastEntity : mFilteredSimulcasts) {
            if (simulcastEntity.mediaID == mediaId) {
                selectedMedia = simulcastEntity;
                break;
            }
        }

        if (selectedMedia != null) {
            EventMediaEntity mediaEntity = mMediasBySimulcastId.get(selectedMedia.mediaID);

            // A missing media sends an empty name to both the view and analytics.
            String mediaName = mediaEntity != null ? mediaEntity.title : "";
            mView.setSimulcastMedia(mediaName, selectedMedia);
            mGaClickEventLiveInteractor.execute(mEvent.name, mediaName);
        }
    }

}
