/*
 * Loads and holds one event day's schedule and the event's external link, and turns the results
 * into view calls. updateEventDay starts both requests. onGetScheduleGrid builds notification tags
 * for every schedule and asks which ones are registered; only then does it push the grid view
 * models with the event's colours. The received grid list is kept so that setNotifyOnSchedule and
 * setNotifyOffSchedule can map the view's grid and row indices back to entities and register or
 * unregister their tags. A failed schedule request is retried once per day.
 */
package telvelin.globo.com.globosatplay.events.event.schedule;

import android.support.annotation.Nullable;
import android.util.Log;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventAlertInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventBotInteractor;
import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.EventExternalEntity;
import telvelin.globo.com.globosatplay.domain.events.ScheduleEntity;
import telvelin.globo.com.globosatplay.domain.events.ScheduleGridEntity;
import telvelin.globo.com.globosatplay.domain.events.getexternal.GetExternalCallback;
import telvelin.globo.com.globosatplay.domain.events.getexternal.GetExternalInteractor;
import telvelin.globo.com.globosatplay.domain.events.getschedule.GetScheduleGridCallback;
import telvelin.globo.com.globosatplay.domain.events.getschedule.GetScheduleInteractor;
import telvelin.globo.com.globosatplay.domain.notification.TagMapperEntity;
import telvelin.globo.com.globosatplay.domain.notification.hastag.HasTagsCallback;
import telvelin.globo.com.globosatplay.domain.notification.hastag.HasTagsInteractor;
import telvelin.globo.com.globosatplay.domain.notification.registertag.RegisterTagInteractor;
import telvelin.globo.com.globosatplay.domain.notification.unregistertag.UnregisterTagInteractor;

class EventScheduleTabPresenter implements GetScheduleGridCallback, GetExternalCallback {

    private static final String TAG = "SchedulePresenter";

    private final EventScheduleTabView mView;
    private final GetScheduleInteractor mGetScheduleInteractor;
    private final GetExternalInteractor mGetExternalInteractor;
    private final HasTagsInteractor mHasTagInteractor;
    private final RegisterTagInteractor mRegisterTagInteractor;
    private final UnregisterTagInteractor mUnregisterTagInteractor;
    private final EventEntity mEventEntity;
    private final GaEventAlertInteractor mEventAlertInteractor;

    /**
     * The day being shown. Null means no day: the empty view is shown and no retry is made.
     */
    private EventDayEntity mDayEntity;
    /**
     * Last grid list received. The notification toggles index into it, so it must match what the
     * view drew.
     */
    private List<ScheduleGridEntity> mScheduleGridEntities;
    private GaEventBotInteractor mEventBotInteractor;
    private EventExternalEntity mExternalEntity;
    /**
     * Set once the single retry for the current day has been made; cleared by a successful load
     * and by updateEventDay.
     */
    private boolean mScheduleRetried;

    EventScheduleTabPresenter(EventScheduleTabView mView,
                              EventEntity eventEntity,
                              GetScheduleInteractor scheduleInteractor,
                              GetExternalInteractor externalInteractor,
                              HasTagsInteractor hasTagInteractor,
                              RegisterTagInteractor registerTagInteractor,
                              UnregisterTagInteractor unregisterDefaultTagsInteractor,
                              GaEventBotInteractor mEventBotInteractor,
                              GaEventAlertInteractor eventAlertInteractor) {
        this.mView = mView;
        mEventEntity = eventEntity;
        mGetScheduleInteractor = scheduleInteractor;
        mGetExternalInteractor = externalInteractor;
        mHasTagInteractor = hasTagInteractor;
        mRegisterTagInteractor = registerTagInteractor;
        mUnregisterTagInteractor = unregisterDefaultTagsInteractor;
        this.mEventBotInteractor = mEventBotInteractor;
        mEventAlertInteractor = eventAlertInteractor;
    }

    @Override
    public void onGetScheduleGrid(final List<ScheduleGridEntity> scheduleGrids) {
        Log.d("SchedulePresenter","on get schedule grid success");
        mScheduleRetried = false;
        mScheduleGridEntities = scheduleGrids;
        // Missing or empty data, or a day cleared while the request was in flight, leads to the
        // empty view. The grid list is stored before this check in every case.
        if (scheduleGrids == null || scheduleGrids.isEmpty() || mDayEntity == null) {
            mView.showEmptyView();
        } else {
            // Tags come from the event name, the day of month and all grids. The notify flags
            // returned are read in the same order, one per schedule, across the grids.
            List<String> tags = TagMapperEntity.fromScheduleGrids(mEventEntity.name, mDayEntity.getDayOfMonth(), mScheduleGridEntities);
            mHasTagInteractor.execute(tags, new HasTagsCallback() {
                @Override
                public void hasTags(List<Boolean> notifyList) {
                    List<ScheduleGridViewModel> viewModels =
                            ScheduleGridViewModelMapper.fromScheduleGridEntity(scheduleGrids, notifyList);
                    mView.updateScheduleGrid(viewModels,
                            mEventEntity.colorTertiary,
                            mEventEntity.colorQuaternary);
                }
            });

            // The day label and the hiding of the empty view happen at once, while the grid waits
            // for the tag callback. For example, a day of week "Sat" and day of month 12 give
            // "Sat, 12".
            String dateString = mDayEntity.getDayOfWeek() + ", " + mDayEntity.getDayOfMonth();
            mView.updateDayString(dateString);
            mView.hideEmptyView();
        }
    }

    @Override
    public void onGetScheduleGridFailure(Throwable e) {
        // On failure, the same day is requested again straight away, once, but only while a day is set.
        if (mDayEntity != null && !mScheduleRetried) {
            // The flag is set before the request is repeated, so a second failure ends the retries
            // for this day.
            mScheduleRetried = true;
            mGetScheduleInteractor.execute(mDayEntity.id, this);
        }
        Log.d("SchedulePresenter","on get schedule grid failure");
    }

    @Override
    public void onGetExternalSuccess(EventExternalEntity externalEntity) {
        // The entity is kept even when it is null or has no text, so a later button click sees the
        // latest result. The panel changes only when there is text; otherwise it is left as it
        // was.
        mExternalEntity = externalEntity;
        if (externalEntity != null && externalEntity.text != null) {
            mView.updateExternal(externalEntity.text);
        }
        Log.d("SchedulePresenter","on get external success");
    }

    @Override
    public void onGetExternalFailure(Throwable throwable) {
        Log.d("SchedulePresenter","on get external error");
        mView.updateExternal(null);
    }

    void onClickExternalButton() {
        // The analytics event is sent on every click, before any link is checked.
        mEventBotInteractor.sendEvent(mEventEntity.name);
        // The Android link takes precedence over the web link. If neither is present, only the
        // analytics event is sent, as it is when the external data is not loaded.
        if (externalHasAndroidLink(mExternalEntity)) {
            mView.openFacebookMessenger(mExternalEntity.linkAndroid);
        } else if (externalHasWebUrl(mExternalEntity)) {
            mView.openBrowser(mExternalEntity.linkWeb);
        }
    }

    private boolean externalHasAndroidLink(EventExternalEntity externalEntity) {
        return externalEntity != null && externalEntity.linkAndroid != null && !externalEntity.linkAndroid.isEmpty();
    }

    private boolean externalHasWebUrl(EventExternalEntity externalEntity) {
        return externalEntity != null && externalEntity.linkWeb != null && !externalEntity.linkWeb.isEmpty();
    }

    /**
     * The indices must be positions in mScheduleGridEntities, and a grid and a non-null day must
     * already be loaded. The analytics event is sent before the tag for this one schedule is
     * registered.
     */
    void setNotifyOnSchedule(int scheduleGridIndex, int scheduleIndex) {
        //set notify on
        ScheduleEntity entity =
                mScheduleGridEntities.get(scheduleGridIndex).schedules.get(scheduleIndex);
        mEventAlertInteractor.sendEvent(mEventEntity.name, entity.title, true);
        mRegisterTagInteractor.execute(TagMapperEntity.fromScheduleGrid(mEventEntity.name, mDayEntity.getDayOfMonth(), entity));
    }

    /**
     * Same lookup as setNotifyOnSchedule, but the analytics event carries false and the schedule's
     * tag is unregistered.
     */
    void setNotifyOffSchedule(int scheduleGridIndex, int scheduleIndex) {
        //set notify off
        ScheduleEntity entity =
                mScheduleGridEntities.get(scheduleGridIndex).schedules.get(scheduleIndex);
        mEventAlertInteractor.sendEvent(mEventEntity.name, entity.title, false);
        mUnregisterTagInteractor.execute(TagMapperEntity.fromScheduleGrid(mEventEntity.name, mDayEntity.getDayOfMonth(), entity));
    }

    /**
     * Resets the retry allowance, then requests the schedule for this day and the external data
     * for the event; both report back to this presenter. A null day shows the empty view and
     * starts no requests.
     */
    void updateEventDay(@Nullable EventDayEntity dayEntity) {
        mDayEntity = dayEntity;
        mScheduleRetried = false;
        if (mDayEntity != null) {
            Log.d("SchedulePresenter","newday not null, getting schedule and bot");
            mGetScheduleInteractor.execute(mDayEntity.id, this);
            mGetExternalInteractor.execute(mEventEntity.id, this);
        } else {
            Log.d("SchedulePresenter","newday null");
            mView.showEmptyView();
        }
    }

    /**
     * Does no work; loading starts from updateEventDay instead.
     */
    public void onViewCreated() {

    }
}
