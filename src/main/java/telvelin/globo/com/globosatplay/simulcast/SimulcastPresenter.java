/*
 * Drives a live-stream screen shown either as the home page or as one channel's page. It fetches
 * the list of simulcasts, picks the one to show, turns it into a SimulcastViewModel and schedules
 * the next fetch. Outside the gloob flavor it also subscribes to a chain of channels: events, then
 * each event's day, then each day's medias. It keeps the latest values from that chain in three
 * SparseArrays keyed by event id, and rebuilds the simulcast area from them so that a featured
 * event can replace the plain simulcast, while events without a featured media get a banner. The
 * view lifecycle calls onCreateView, onViewReady and onPauseView, and the isViewPaused flag makes
 * simulcast, schedule, location and track-name results skip their view updates while paused.
 */
package telvelin.globo.com.globosatplay.simulcast;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickOnAirButtontInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickSimulcastListInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventGeralInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenChannelInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenHomeInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenChannelInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenHomeInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedCallback;
import telvelin.globo.com.globosatplay.domain.authentication.isauthenticated.IsAuthenticatedInteractor;
import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.EventMediaEntity;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.event.unsubscribe.UnsubscribeEventChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventday.subscribe.SubscribeEventDayChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.eventday.subscribe.SubscribeEventDayChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventday.unsubscribe.UnsubscribeEventDayChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias.SubscribeEventMediasChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias.SubscribeEventMediasChannelInteractor;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.unsubscribeeventmedias.UnsubscribeEventMediasChannelInteractor;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastFilterEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractorCallback;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastListener;
import telvelin.globo.com.globosatplay.domain.startuptip.ShouldShowStartupTipCallback;
import telvelin.globo.com.globosatplay.domain.startuptip.ShouldShowStartupTipInteractor;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.GetTrackNameCallback;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.GetTrackNameInteractor;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.TrackNameEntity;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingController;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;
import telvelin.globo.com.globosatplay.simulcast.simulcastlist.SimulcastListClickListener;

/**
 * Implements the callbacks of the interactors it drives, so this one instance is passed as the
 * listener for the simulcast fetch, the refresh schedule, the track names, the list clicks and the
 * three event subscriptions; the three onReceive overloads are told apart only by their parameter
 * types.
 */
class SimulcastPresenter implements
        ScheduleSimulcastListener,
        GetSimulcastInteractorCallback,
        SimulcastListClickListener,
        GetTrackNameCallback,
        SubscribeEventDayChannelCallback,
        SubscribeEventMediasChannelCallback,
        SubscribeEventChannelCallback {
    private static final String TAG = "SimulcastPresenter";
    private final SimulcastView mView;
    private final GetSimulcastInteractor mGetSimulcastInteractor;
    private final ScheduleSimulcastInteractor mScheduleSimulcastInteractor;
    private final GaScreenHomeInteractor mGaScreenHomeInteractor;
    private final FbScreenHomeInteractor mFbScreenHomeInteractor;
    private final GaScreenChannelInteractor mGaScreenChannelInteractor;
    private final FbScreenChannelInteractor mFbScreenChannelInteractor;
    private final GaClickSimulcastInteractor mGaClickSimulcastInteractor;
    private final GaClickOnAirButtontInteractor mGaClickOnAirButtontInteractor;
    private final GaClickSimulcastListInteractor mGaClickSimulcastListInteractor;
    private final GetTrackNameInteractor mGetTrackNameInteractor;
    private final SubscribeEventDayChannelInteractor mSubscribeEventDayChannelInteractor;
    private final UnsubscribeEventDayChannelInteractor mUnsubscribeEventDayChannelInteractor;
    private final SubscribeEventMediasChannelInteractor mSubscribeEventMediasChannelInteractor;
    private final UnsubscribeEventMediasChannelInteractor mUnsubscribeEventMediasChannelInteractor;
    private final SubscribeEventChannelInteractor mSubscribeEventChannelInteractor;
    private final UnsubscribeEventChannelInteractor mUnsubscribeEventChannelInteractor;
    /**
     * Label passed to analytics events, and also used as the toolbar title on the home page when
     * no channel is set.
     */
    private final String mGaChannel;
    private final GaEventGeralInteractor mGaEventGeralInteractor;
    private final ShouldShowStartupTipInteractor mShouldShowStartupTipInteractor;
    private final IsAuthenticatedInteractor isAuthenticated;
    /**
     * Only matters in onPlayClick, where a tablet with a one-item simulcast list opens the
     * standalone live player.
     */
    private final boolean mIsTablet;
    /**
     * Null until onLocationFound supplies a position; while null, fetches are made without
     * coordinates.
     */
    private GeoFencingLocation mGeofencingLocation = null;
    /**
     * Last list delivered by the simulcast fetch; it is null before the first success, which is
     * why the event callbacks check it before rebuilding the view.
     */
    private List<SimulcastEntity> mSimulcastEntities;
    /**
     * Simulcast chosen on the last rebuild; it is null when the list was empty, and onPlayClick
     * uses it when no event is featured.
     */
    private SimulcastEntity mCurrentSimulcast = null;
    /**
     * Null on the generic home page; when set, simulcasts and events are filtered by its
     * idGloboVideos, and non-home screens dereference it directly, so they need one.
     */
    private ChannelEntity mCurrentChannel = null;
    private boolean mIsHome;
    /**
     * Set by onPauseView and cleared by onViewReady; asynchronous results read it when they
     * arrive, not when they were requested.
     */
    private boolean isViewPaused = false;
    /**
     * Events accepted for this screen, keyed by event id; SparseArray keeps its keys in ascending
     * order, so every index loop over it visits the lowest id first.
     */
    private SparseArray<EventEntity> mCurrentEventsById = new SparseArray<>();
    /**
     * Latest day per event id; a key can hold null when the day channel reported no day for that
     * event.
     */
    private SparseArray<EventDayEntity> mCurrentEventDaysByEventId = new SparseArray<>();
    /**
     * Medias of each event's current day, keyed by event id rather than day id; an event with no
     * day gets an empty list here, so the map's size can still reach the event count.
     */
    private SparseArray<List<EventMediaEntity>> mCurrentEventMediasByEventId = new SparseArray<>();
    /**
     * Event whose featured media drives the simulcast area, set during a rebuild; while it is
     * non-null, onPlayClick opens this event instead of the simulcast.
     */
    private EventEntity mFeaturedEvent;

    /**
     * Only stores collaborators and initial flags; no request starts until onCreateView and
     * onViewReady are called.
     */
    SimulcastPresenter(@NonNull SimulcastView view,
                       @NonNull GetSimulcastInteractor getSimulcastInteractor,
                       @NonNull ScheduleSimulcastInteractor scheduleSimulcastInteractor,
                       @NonNull GaScreenHomeInteractor gaScreenHomeInteractor,
                       @NonNull FbScreenHomeInteractor fbScreenHomeInteractor,
                       @NonNull GaScreenChannelInteractor gaScreenChannelInteractor,
                       @NonNull FbScreenChannelInteractor fbScreenChannelInteractor,
                       @NonNull GaClickSimulcastInteractor gaClickSimulcastInteractor,
                       @NonNull GaClickOnAirButtontInteractor gaClickOnAirButtontInteractor,
                       @NonNull GaClickSimulcastListInteractor gaClickSimulcastListInteractor,
                       @NonNull GetTrackNameInteractor getTrackNameInteractor,
                       @NonNull SubscribeEventDayChannelInteractor subscribeEventDayChannelInteractor,
                       @NonNull UnsubscribeEventDayChannelInteractor unsubscribeEventDayChannelInteractor,
                       @NonNull SubscribeEventMediasChannelInteractor subscribeEventMediasChannelInteractor,
                       @NonNull UnsubscribeEventMediasChannelInteractor unsubscribeEventMediasChannelInteractor,
                       @NonNull SubscribeEventChannelInteractor subscribeEventChannelInteractor,
                       @NonNull UnsubscribeEventChannelInteractor unsubscribeEventChannelInteractor,
                       @Nullable ChannelEntity channelEntity, boolean boolIsHome, @NonNull String gaChannel, @NonNull GaEventGeralInteractor gaEventGeralInteractor, @NonNull ShouldShowStartupTipInteractor showStartupTipInteractor, IsAuthenticatedInteractor isAuthenticatedInteractor, boolean isTablet) {
        this.mView = view;
        this.mGetSimulcastInteractor = getSimulcastInteractor;
        this.mScheduleSimulcastInteractor = scheduleSimulcastInteractor;
        this.mCurrentChannel = channelEntity;
        this.mIsHome = boolIsHome;
        this.mGaScreenHomeInteractor = gaScreenHomeInteractor;
        this.mFbScreenHomeInteractor = fbScreenHomeInteractor;
        this.mGaScreenChannelInteractor = gaScreenChannelInteractor;
        this.mFbScreenChannelInteractor = fbScreenChannelInteractor;
        this.mGaClickSimulcastInteractor = gaClickSimulcastInteractor;
        this.mGaClickOnAirButtontInteractor = gaClickOnAirButtontInteractor;
        this.mGaClickSimulcastListInteractor = gaClickSimulcastListInteractor;
        this.mGetTrackNameInteractor = getTrackNameInteractor;
        this.mSubscribeEventDayChannelInteractor = subscribeEventDayChannelInteractor;
        this.mUnsubscribeEventDayChannelInteractor = unsubscribeEventDayChannelInteractor;
        this.mSubscribeEventMediasChannelInteractor = subscribeEventMediasChannelInteractor;
        this.mUnsubscribeEventMediasChannelInteractor = unsubscribeEventMediasChannelInteractor;
        this.mSubscribeEventChannelInteractor = subscribeEventChannelInteractor;
        this.mUnsubscribeEventChannelInteractor = unsubscribeEventChannelInteractor;
        this.mGaChannel = gaChannel;
        this.mGaEventGeralInteractor = gaEventGeralInteractor;
        this.mShouldShowStartupTipInteractor = showStartupTipInteractor;
        this.isAuthenticated = isAuthenticatedInteractor;
        this.mIsTablet = isTablet;
    }

    /**
     * @goal check if it is app's home
     * @goal adjust the toolbar with the channel logo
     * @goal get the tracks names
     */
    public void onCreateView() {
        // The home page reports home screens, and any other screen reports a channel screen under
        // its title. Without a channel, the menu and toolbar are generic, track names are
        // requested with a null id and the featured section is added. With a channel, its logo,
        // title and idCms are used instead.
        if (mIsHome) {
            mGaScreenHomeInteractor.sendScreen();
            mFbScreenHomeInteractor.sendScreen();
            if (mCurrentChannel == null) {
                mView.setUpMenu(true, null);
                mView.setUpToolbar(null, mGaChannel);
                mGetTrackNameInteractor.getTracksNames(null, this);
                mView.addFeatured();
            } else {
                mView.setUpMenu(true, mCurrentChannel.idGloboVideos);
                mView.setUpToolbar(mCurrentChannel.whiteHorizontalLogoUrl, mCurrentChannel.title);
                mGetTrackNameInteractor.getTracksNames(mCurrentChannel.idCms, this);
            }

            // Keep watching is refreshed only for a signed-in user, and nothing happens otherwise,
            // unlike updatedUserExperience, which also removes it.
            isAuthenticated.execute(new IsAuthenticatedCallback() {

                @Override public void isAuthenticated() {
                    if (mIsHome) mView.updateKeepWatching();
                }

                @Override public void notAuthenticated() {

                }
            });

            // The tip result may arrive after the screen is paused, so the flag is read inside the
            // callback rather than before the request.
            mShouldShowStartupTipInteractor.execute(new ShouldShowStartupTipCallback() {
                @Override public void shouldShow() {
                    if(!isViewPaused)
                        mView.showBandwidthControlStartupTip();
                }

                @Override public void shouldNotShow() {

                }
            });

        } else {
            // A null title falls back to an empty string, so the analytics and toolbar calls never
            // receive null.
            String channelTitle = "";
            if (mCurrentChannel.title != null) {
                channelTitle = mCurrentChannel.title;
            }
            mGaScreenChannelInteractor.sendScreen(channelTitle);
            mFbScreenChannelInteractor.sendScreen(channelTitle);
            mView.setUpMenu(false, mCurrentChannel.idGloboVideos);
            mView.setUpToolbar(mCurrentChannel.whiteHorizontalLogoUrl, channelTitle);
            mGetTrackNameInteractor.getTracksNames(mCurrentChannel.idCms, this);
        }
    }

    /**
     * @goal update the simulcast
     * @goal start the simulcast schedule for updating
     */
    void onViewReady() {
        // The flag is cleared before the fetch because updateSimulcastView checks it when the
        // result arrives, and a set flag would drop that result.
        isViewPaused = false;
        updateSimulcast(false);

        // The overlays are hidden only while the shared static flag says no permission overlay is
        // needed.
        if(!GeoFencingController.shouldShowPermissionOverlay){
            mView.hideGeofencingOverlays();
        }

        // The gloob flavor makes none of the event subscriptions, which leaves the three maps
        // empty, so its rebuilds take the plain simulcast branch.
        if(Flavors.currentFlavor() != Flavors.gloob) {

            mSubscribeEventChannelInteractor.execute(this);
            // onPauseView unsubscribed the day channels but left the maps intact, so events kept
            // from before the pause are resubscribed here; events first seen later are subscribed
            // from onReceive.
            if(mCurrentEventsById.size() > 0){
                for (int i = 0; i < mCurrentEventsById.size(); i++) {
                    int eventId = mCurrentEventsById.keyAt(i);
                    mSubscribeEventDayChannelInteractor.subscribe(eventId, this);
                }
            }
        }
    }

    /**
     * Stops the refresh timer and tears the subscriptions down from the inside out: the media
     * channel for each stored day, then the day channel for each stored event, then the event
     * channel. The maps themselves are kept for onViewReady.
     */
    void onPauseView() {
        isViewPaused = true;
        if (mScheduleSimulcastInteractor.isScheduled()) {
            mScheduleSimulcastInteractor.cancelSchedule();
        }
        if(Flavors.currentFlavor() != Flavors.gloob) {
            if(mCurrentEventDaysByEventId.size() > 0) {
                for (int i = 0; i < mCurrentEventDaysByEventId.size(); i++) {
                    // Days may be stored as null, and those have no media channel to leave.
                    EventDayEntity dayEntity = mCurrentEventDaysByEventId.valueAt(i);
                    if(dayEntity != null)
                        mUnsubscribeEventMediasChannelInteractor.unsubscribe(dayEntity.id);
                }
            }
            if(mCurrentEventsById.size() > 0){
                for (int i = 0; i < mCurrentEventsById.size(); i++) {
                    int eventId = mCurrentEventsById.keyAt(i);
                    mUnsubscribeEventDayChannelInteractor.unsubscribe(eventId);
                }
            }
            mUnsubscribeEventChannelInteractor.unsubscribe();
        }
    }

    /**
     * @param forceUpdate define if it forces the update
     * @goal get the simulcast using location if exists
     */
    private void updateSimulcast(boolean forceUpdate) {

        // The force flag is set on the interactor before the request so that it applies to this
        // fetch. Scheduled refreshes and new locations pass true, and onViewReady passes false.
        if (forceUpdate) {
            mGetSimulcastInteractor.forceNextUpdateSimulcastGetFromWeb();
        }

        // Once a location is known, every later fetch sends its latitude and longitude along with
        // the flavor id.
        if(mGeofencingLocation == null) {
            mGetSimulcastInteractor.getSimulcast(Flavors.currentFlavor().id, this);
        } else {
            mGetSimulcastInteractor.getSimulcast(mGeofencingLocation.getLatitude(), mGeofencingLocation.getLongitude(), Flavors.currentFlavor().id, this);
        }
    }

    /**
     * A channel screen, or a home screen opened with a channel, looks up the simulcast for that
     * channel's idGloboVideos, while the generic home takes the featured one. Either lookup may
     * return null, which hides the simulcast area.
     */
    private SimulcastEntity getCurrentSimulcast(List<SimulcastEntity> simulcastEntities) {
        if (mCurrentChannel != null) {
            return SimulcastFilterEntity.getSimulcast(simulcastEntities, mCurrentChannel.idGloboVideos);
        }
        return SimulcastFilterEntity.getFeaturedSimulcast(simulcastEntities);
    }

    /**
     * @param simulcastEntityList simulcast list received from api
     * @goal get the simulcast from api and update the view
     */
    @Override
    public void onGetSimulcastInteractorSuccess(List<SimulcastEntity> simulcastEntityList) {
        // The list is stored even while paused, because updateSimulcastView does its own paused
        // check.
        Log.d(TAG, "getSimulcastSuccess");

        mSimulcastEntities = simulcastEntityList;
        updateSimulcastView();
    }

    /**
     * Rebuilds the whole simulcast area from mSimulcastEntities and the three event maps. It is
     * called after each fetch and from the event callbacks, which first check that the list is
     * non-null. Unless paused, each call ends by scheduling the next fetch; while paused it does
     * nothing at all.
     */
    private void updateSimulcastView() {
        if (!isViewPaused) {
            if (mSimulcastEntities.size() > 0) {
                mCurrentSimulcast = getCurrentSimulcast(mSimulcastEntities);
                // A list with no entry for this channel, or with no featured entry, hides the area
                // but still schedules the next update from the list below.
                if (mCurrentSimulcast == null) {
                    mView.hideSimulcast();
                } else {

                    SimulcastViewModel viewModel = null;
                    EventEntity currentEventFeatured = null;
                    Integer currentEventFeaturedMediaId = null;

                    // The event path runs when any event is stored. The first stored day, in
                    // ascending event id order, that names a featured media picks the featured
                    // event. For example, if the day for event 4 has no featured media and the day
                    // for event 9 has featuredMediaId 120, event 9 is picked with media 120.
                    // mFeaturedEvent is set even if the view model ends up built by the fallback
                    // below.
                    if(mCurrentEventsById.size() > 0) {
                        for (int i = 0; i < mCurrentEventDaysByEventId.size(); i++) {
                            int eventId = mCurrentEventDaysByEventId.keyAt(i);
                            EventDayEntity dayEntity = mCurrentEventDaysByEventId.get(eventId);
                            if(dayEntity != null && dayEntity.featuredMediaId != null){

                                currentEventFeatured = mCurrentEventsById.get(eventId);
                                mFeaturedEvent = currentEventFeatured;
                                currentEventFeaturedMediaId = dayEntity.featuredMediaId;
                                break;

                            }
                        }
                        // The featured event builds the view model only if its media list has
                        // arrived and is non-empty, and some simulcast has a mediaID equal to the
                        // featured media. Otherwise viewModel stays null, and the fallback builds
                        // from the current simulcast plus the event data.
                        if(currentEventFeatured != null && currentEventFeaturedMediaId != null){

                            List<EventMediaEntity> medias = mCurrentEventMediasByEventId.get(currentEventFeatured.id);
                            if(medias != null && medias.size() > 0) {
                                for (SimulcastEntity simulcast : mSimulcastEntities) {
                                    if (simulcast.mediaID == currentEventFeaturedMediaId) {
                                        viewModel = SimulcastViewModelMapper.fromFeaturedEventAndEventMedias(currentEventFeatured, mCurrentEventsById, mCurrentEventMediasByEventId, simulcast, mSimulcastEntities);
                                        break;
                                    }
                                }
                            }

                        }else{
                            // No stored day names a featured media, so no event is featured for
                            // onPlayClick.
                            mFeaturedEvent = null;
                        }
                        if(viewModel == null){
                            viewModel = SimulcastViewModelMapper.fromSimulcastAndEventMedias(mCurrentSimulcast, mCurrentEventsById, mCurrentEventMediasByEventId, mSimulcastEntities);

                        }
                        Log.d(TAG, "build simulcast by event");
                    }else{

                        // With no events, the view model is built from the simulcast alone. A
                        // geofenced channel requests a location only while none is known.
                        // onLocationFound then refetches with coordinates, and later rebuilds skip
                        // the request.
                        Log.d(TAG, "build simulcast by simulcast");
                        mFeaturedEvent = null;
                        viewModel = SimulcastViewModelMapper.fromSimulcastEntity(mCurrentSimulcast, mSimulcastEntities);
                        if(mCurrentSimulcast.channel != null && mCurrentSimulcast.channel.isGeofencing) {
                            if(mGeofencingLocation == null){
                                mView.requestLocation();
                            }
                        }
                    }

                    // The colour is optional on the view model; without it, the menu and accordion
                    // keep their current paint.
                    if (viewModel.channelColor != null) {
                        mView.paintMenu(viewModel.channelColor);
                        mView.paintAccordion(viewModel.channelColor);
                    }
                    // A single simulcast leaves nothing to choose from, so the list button is
                    // hidden.
                    if (mSimulcastEntities.size() == 1) {
                        mView.hideSimulcastListButton();
                    } else {
                        mView.showSimulcastListButton();
                    }

                    mView.showSimulcast();
                    mView.updateSimulcast(viewModel);

                }
                // The time of the next fetch is derived from the list itself rather than from a
                // fixed period.
                Long nextSimulcastUpdate = SimulcastFilterEntity.getNextSimulcastUpdateByList(mSimulcastEntities);
                mScheduleSimulcastInteractor.schedule(this, nextSimulcastUpdate);
            } else {
                // An empty list clears the current simulcast and retries after 1000L * 60 * 3 =
                // 180000, that is, three minutes in milliseconds.
                mCurrentSimulcast = null;
                mView.hideSimulcastListButton();
                mView.hideSimulcast();
                mScheduleSimulcastInteractor.schedule(this, 1000L * 60 * 3);
            }
        }
    }

    /**
     * @param throwable error details
     * @goal hide the simulcast button
     * @goal schedule a new simulcast update
     */
    @Override
    public void onGetSimulcastInteractorFailure(Throwable throwable) {
        // A failed fetch hides the area and retries after the same 180000 ms used for an empty
        // list; while paused nothing is rescheduled, and onViewReady starts a new fetch instead.
        if (!isViewPaused) {
            mView.hideSimulcast();
            mScheduleSimulcastInteractor.schedule(this, 1000L * 60 * 3);
        }
    }

    /**
     * @goal restart the get simulcast update process
     */
    @Override
    public void scheduleSimulcastUpdateTime() {
        // Timer-driven refreshes always force the next fetch; they are ignored while paused, since
        // onPauseView cancels the timer and onViewReady fetches again.
        if(!isViewPaused){
            updateSimulcast(true);
        }
    }

    /**
     * @goal verify if the app is at home or is a channel
     * @goal log an event on analytics
     * @goal validate if simulcast contains 1 or more elements on list
     * @goal verify if it is phone or tablet for display the video correctly
     * @goal send the video id for the player
     * @goal send a flag for identify geofencing content
     */
    void onPlayClick() {

        // A featured event takes priority over the simulcast. The day's featured media id is
        // searched for in the event's media list: if found, the event opens at that media,
        // otherwise the event opens without one. Either way, one analytics event is sent.
        if (mFeaturedEvent != null){

            EventDayEntity dayEntity = mCurrentEventDaysByEventId.get(mFeaturedEvent.id);
            EventMediaEntity currentEventMedia = null;
            if(dayEntity != null && dayEntity.featuredMediaId != null) {

                int currentEventFeaturedMediaId = dayEntity.featuredMediaId;

                List<EventMediaEntity> medias = mCurrentEventMediasByEventId.get(mFeaturedEvent.id);
                if(medias != null) {
                    for (EventMediaEntity mediaEntity : medias) {
                        if (mediaEntity.idGloboVideos == currentEventFeaturedMediaId) {
                            currentEventMedia = mediaEntity;
                            break;
                        }
                    }
                }

            }
            if(currentEventMedia != null) {
                mView.gotoEvent(mFeaturedEvent, currentEventMedia.idGloboVideos);
            }else{
                mView.gotoEvent(mFeaturedEvent);
            }
            mGaEventGeralInteractor.sendEvent(mGaChannel, "destaque live");

        }else {
            // Plain simulcast path, which does nothing if no simulcast has been chosen yet. The
            // home page reports mGaChannel as the analytics channel, and a channel screen reports
            // null.
            if(mCurrentSimulcast != null) {
                Media media = MediaUtils.convertSimulcastToMedia(mCurrentSimulcast);
                String channel = null;
                if (mIsHome) {
                    channel = mGaChannel;
                } else {
                    channel = null;
                }
                mGaClickSimulcastInteractor.sendEvent(mCurrentSimulcast, channel);
                // Only a tablet with a one-item list uses the standalone player, which receives no
                // media. Every other case passes the converted Media and the channel's geofencing
                // flag.
                if (mSimulcastEntities.size() == 1 && mIsTablet) {
                    mView.goToStandaloneVideoLive();
                } else {
                    mView.goToVideoLive(media, mCurrentSimulcast.channel.isGeofencing);
                }
            }
        }

    }

    /**
     * The analytics label is mGaChannel on the home page and the channel title otherwise, which
     * needs mCurrentChannel on non-home screens.
     */
    void onOnAirClick() {
        String channel = null;
        if (mIsHome){
            channel = mGaChannel;
        }else{
            channel = mCurrentChannel.title;
        }
        mGaClickOnAirButtontInteractor.sendEvent(channel);
    }

    /**
     * @param mediaId simulcast mediaId
     * @goal log an event
     * @goal go to the video
     */
    @Override
    public void onSimulcastListClick(int mediaId) {

        // Event medias are searched first: a list item whose mediaId matches an event media opens
        // that event at the media. Only when no event claims the id does the click fall back to
        // the simulcast list.
        EventEntity currentEventSelected = null;
        EventMediaEntity currentEventMediaSelected = null;
        for (int i = 0; i < mCurrentEventMediasByEventId.size(); i++) {
            int eventId = mCurrentEventMediasByEventId.keyAt(i);
            List<EventMediaEntity> medias = mCurrentEventMediasByEventId.valueAt(i);
            if(medias != null && !medias.isEmpty()){
                for (EventMediaEntity eventMedia: medias) {
                    if(eventMedia.idGloboVideos == mediaId){

                        currentEventSelected = mCurrentEventsById.get(eventId);
                        currentEventMediaSelected = eventMedia;

                        break;
                    }
                }
            }
        }
        if(currentEventSelected != null){

            mGaEventGeralInteractor.sendEvent(mGaChannel, "bot\u00e3o No ar");
            mView.gotoEvent(currentEventSelected, currentEventMediaSelected.idGloboVideos);
            return;
        }
        // For example, with simulcast mediaIDs 10, 20 and 30, a click on 20 opens that simulcast
        // and sends index 1 to analytics; an id not in the list does nothing.
        for (SimulcastEntity simulcast : mSimulcastEntities) {
            if (simulcast.mediaID == mediaId) {
                Media media = MediaUtils.convertSimulcastToMedia(simulcast);
                mGaClickSimulcastListInteractor.sendEvent(simulcast, mSimulcastEntities.indexOf(simulcast));
                mView.goToVideoLive(media, simulcast.channel.isGeofencing);
                break;
            }
        }

    }

    /**
     * @param geofencingLocation user location detail
     * @goal update the simulcast viewing
     */
    void onLocationFound(GeoFencingLocation geofencingLocation) {
        // The location is stored even while paused, so the fetch from onViewReady already sends
        // coordinates; the forced refetch runs only when the view is active.
        this.mGeofencingLocation = geofencingLocation;
        if(!isViewPaused)
            updateSimulcast(true);
    }

    /**
     * @param trackNameEntities tracks data received of the api
     * @goal add the track name on the page
     */
    @Override
    public void onGetTrackNameSuccess(ArrayList<TrackNameEntity> trackNameEntities) {
        // Results that arrive after a pause are dropped. A channel page adds the tracks with an ad
        // banner, passing 1 and the ad unit for the channel slug, when there is any track. It then
        // always adds the cards fragment, flagged true when the track list is empty. The home page
        // needs at least three tracks for the banner variant, passing 3 and the home ad unit. One
        // or two tracks are added plainly, and none adds nothing.
        if(!isViewPaused) {
            if (mCurrentChannel != null) {
                if (trackNameEntities.size() > 0) {
                    mView.addTracksWithAdBanner(trackNameEntities, 1, DfpUtils.getAdUnitFromChannel(mCurrentChannel.slug));
                }
                mView.addCardsFragment(trackNameEntities.size() == 0, mCurrentChannel);
            } else {
                if (trackNameEntities.size() > 0) {
                    if (trackNameEntities.size() >= 3) {
                        mView.addTracksWithAdBanner(trackNameEntities, 3, DfpUtils.getAdUnitForHome());
                    } else {
                        mView.addTracks(trackNameEntities);
                    }
                }
            }
        }
    }

    /**
     * @param throwable error received on the api
     * @goal add the cards fragment of the current channel
     */
    @Override
    public void onGetTrackNameFailure(Throwable throwable) {
        // On failure a channel page still gets its cards fragment, flagged as for an empty track
        // list; the home page adds nothing.
        if(!isViewPaused) {
            if (mCurrentChannel != null) {
                mView.addCardsFragment(true, mCurrentChannel);
            }
        }
    }

    /**
     * Rechecks sign-in on the home page and shows or removes keep watching to match; channel pages
     * ignore the call.
     */
    public void updatedUserExperience() {
        if (mIsHome) {
            isAuthenticated.execute(new IsAuthenticatedCallback() {

                @Override
                public void isAuthenticated() {
                    mView.updateKeepWatching();
                }

                @Override
                public void notAuthenticated() {
                    mView.removeKeepWatching();
                }
            });
        }
    }

    /**
     * Event channel callback carrying the full current list. The view gets the raw list first.
     * Then stored events missing from the list are removed, and the remaining ones are filtered by
     * channel and stored.
     */
    @Override
    public void onReceive(List<EventEntity> events) {
        Log.d(TAG,"on receive events "+events.size());
        mView.onUpdateEvents(events);
        // Example: with stored ids 3, 5 and 8 and a new list holding only 5, index 0 (event 3) is
        // removed. Index 0 is checked again and now holds 5, which is kept. Index 1 then holds 8,
        // which is removed, leaving only 5.
        for (int i = 0; i < mCurrentEventsById.size();i++){

            int eventId = mCurrentEventsById.keyAt(i);
            boolean contains = false;
            for (EventEntity event : events) {
                if(event.id == eventId){
                    contains = true;
                    break;
                }
            }
            if(!contains){
                removeEvent(eventId);
                // the removed entry shifts the following ones down by one index
                i--;
            }
        }
        // With no channel, every event is accepted. Otherwise an event is kept when any of its
        // channelIds equals the channel's idGloboVideos, and the break stores it once. For channel
        // 42 and channelIds 7 and 42, id 7 is logged as not added, then 42 matches.
        for (EventEntity event: events) {

            for (int channelId : event.channelIds) {

                if(mCurrentChannel == null || channelId == mCurrentChannel.idGloboVideos){

                    EventEntity currentEvent = mCurrentEventsById.get(event.id);
                    if(currentEvent == null){
                        Log.d(TAG,"event added "+event.name+" "+event.id);
                        // Only ids not yet stored are subscribed to their day channel; known ones
                        // just have their entity replaced and keep the existing subscription.
                        mSubscribeEventDayChannelInteractor.subscribe(event.id, this);
                    }else{
                        Log.d(TAG,"event updated "+event.name+" "+event.id);
                    }

                    mCurrentEventsById.put(event.id, event);

                    break;
                }else{
                    Log.d(TAG,"event not added "+event.name+" for channel "+channelId);
                }



            }

        }
    }

    /**
     * Leaves the event's day channel and its current day's media channel, drops the event from all
     * three maps and removes its banner. It then rebuilds the simulcast area once a list has been
     * fetched.
     */
    private void removeEvent(int eventId){

        Log.d(TAG,"removing event "+eventId);
        mUnsubscribeEventDayChannelInteractor.unsubscribe(eventId);
        EventDayEntity eventDayEntity = mCurrentEventDaysByEventId.get(eventId);
        if(eventDayEntity != null){
            mUnsubscribeEventMediasChannelInteractor.unsubscribe(eventDayEntity.id);
        }
        mCurrentEventDaysByEventId.delete(eventId);
        mCurrentEventMediasByEventId.delete(eventId);
        mCurrentEventsById.delete(eventId);
        mView.removeEventBannerView(String.valueOf(eventId));

        if(mSimulcastEntities != null)
            updateSimulcastView();
    }

    /**
     * Day channel callback for one event, where the day may be null. The new day is stored at
     * once, replacing any old day, whose media channel is then left.
     */
    @Override
    public void onReceive(int eventId, EventDayEntity eventDayEntity) {
        Log.d(TAG,"on receive new day, event id "+eventId);
        EventDayEntity currentEventDay = mCurrentEventDaysByEventId.get(eventId);
        mCurrentEventDaysByEventId.put(eventId, eventDayEntity);
        if(currentEventDay != null){

            Log.d(TAG,"new day has old day");

            mUnsubscribeEventMediasChannelInteractor.unsubscribe(currentEventDay.id);

            // When the old day had a featured media, losing it, or losing the day, brings back the
            // event banner. Going from no featured media to one removes the banner instead. In
            // both cases a rebuild happens only when every stored event has a day entry, so the
            // featured event is never chosen from a partial set of days.
            if(currentEventDay.featuredMediaId != null){

                if(eventDayEntity == null || eventDayEntity.featuredMediaId == null){
                    addBannerInView(eventId);
                }

                if(mSimulcastEntities != null && mCurrentEventsById.size() == mCurrentEventDaysByEventId.size()){
                    updateSimulcastView();
                }

            }else if(eventDayEntity != null && eventDayEntity.featuredMediaId != null){
                mView.removeEventBannerView(String.valueOf(eventDayEntity.eventId));
                if(mSimulcastEntities != null && mCurrentEventsById.size() == mCurrentEventDaysByEventId.size()){
                    updateSimulcastView();
                }
            }
        }else{

            // First day for this event. A missing day, or a day without a featured media, shows a
            // banner. A featured media removes the banner instead, but only when every stored
            // event has a day entry, after rebuilding the area.
            Log.d(TAG,"new day has not old day");
            if(eventDayEntity != null ) {
                if (eventDayEntity.featuredMediaId == null) {
                    addBannerInView(eventId);
                } else if(mSimulcastEntities != null && mCurrentEventsById.size() == mCurrentEventDaysByEventId.size()){

                    Log.d(TAG,"adding event in simulcast "+eventId);
                    updateSimulcastView();
                    EventEntity eventEntity = mCurrentEventsById.get(eventDayEntity.eventId);
                    if(eventEntity != null){
                        mView.removeEventBannerView(String.valueOf(eventEntity.id));
                    }

                }
            }else {
                addBannerInView(eventId);
            }
        }

        // A new day subscribes to its media channel. A missing day stores an empty media list for
        // the event, so the media map still counts it, and then rebuilds.
        if(eventDayEntity != null) {
            Log.d(TAG,"subscribing media "+eventDayEntity.id);
            mCurrentEventDaysByEventId.put(eventId, eventDayEntity);
            mSubscribeEventMediasChannelInteractor.subscribe(eventDayEntity.id, this);
        }else{
            EventEntity currentEvent = mCurrentEventsById.get(eventId);
            if(currentEvent != null){
                mCurrentEventMediasByEventId.put(currentEvent.id, new ArrayList<EventMediaEntity>());
                if(mSimulcastEntities != null)
                    updateSimulcastView();
            }
        }
    }

    /**
     * Media channel callback keyed by day id. The matching day is found by scanning the stored
     * days, and the medias are stored under the owning event's id. The area is rebuilt only once
     * every stored event has a media entry. A day id that matches no stored day is ignored.
     */
    @Override
    public void onReceive(int eventDayId, List<EventMediaEntity> eventMedias) {
        Log.d(TAG,"on receive new medias, day id "+eventDayId);
        for (int i = 0; i < mCurrentEventDaysByEventId.size(); i++) {
            EventDayEntity eventDayEntity = mCurrentEventDaysByEventId.valueAt(i);
            if(eventDayEntity != null && eventDayEntity.id == eventDayId){

                EventEntity eventEntity = mCurrentEventsById.get(eventDayEntity.eventId);
                if(eventEntity != null) {
                    mCurrentEventMediasByEventId.put(eventEntity.id, eventMedias);
                }
                if(mSimulcastEntities != null && (mCurrentEventMediasByEventId.size() == mCurrentEventsById.size())){
                    updateSimulcastView();
                }
                break;
            }
        }
    }

    /**
     * Shows a banner for a stored event, keyed by its id as a string, the same key that
     * removeEventBannerView receives elsewhere. On the home page, a new banner also removes the
     * app review prompt. Ids with no stored event are only logged.
     */
    private void addBannerInView(int eventId){

        Log.d(TAG,"adding banner by event "+eventId);
        EventEntity eventEntity = mCurrentEventsById.get(eventId);
        if(eventEntity != null) {
            mView.addEventBanner(eventEntity, String.valueOf(eventEntity.id));
            Log.d(TAG,"added banner by event "+eventId);
            if(mIsHome) {
                mView.removeAppReview();
                Log.d(TAG,"removing app review");
            }
        }else{
            Log.d(TAG,"adding banner failed, event not found "+eventId);
        }

    }
}
