/*
 * Shows a list of live simulcasts and regroups it under live events pushed over a websocket. One
 * EventWS per view is shared by six interactors: the event channel delivers the current events,
 * each event gets an event-day subscription, and each day gets a media subscription, so data flows
 * event to day to medias across the three onReceive callbacks. Three SparseArrays hold that state,
 * and each media update or event removal rebuilds the adapter's items through
 * filterEventSimulcasts. Subscriptions are dropped in onPause and remade from the stored state in
 * onResume, and the adapter can look up events and medias through getEventForMedia and
 * getEventMedia.
 */
package telvelin.globo.com.globosatplay.refactor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.android.simulcast.Simulcast;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.eventws.EventWS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.simulcast.SimulcastEntityMapper;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventGeralInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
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
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.events.SubscribeEventChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.SubscribeEventDayChannelinteractorBuilder;
import telvelin.globo.com.globosatplay.events.SubscribeEventMediasChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.UnsubscribeEventChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.UnsubscribeEventDayChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.events.UnsubscribeEventMediasChannelInteractorBuilder;
import telvelin.globo.com.globosatplay.publicity.PublicityViewModel;
import telvelin.globo.com.globosatplay.refactor.Activity.VideoLiveActivity;
import telvelin.globo.com.globosatplay.refactor.Adapter.LiveListAdapter;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;
import telvelin.globo.com.globosatplay.simulcast.simulcastlist.SimulcastListAdapter;

public class LiveListFragment extends Fragment implements SubscribeEventChannelCallback,
        SubscribeEventDayChannelCallback, SubscribeEventMediasChannelCallback,
        LiveListAdapter.LiveListEventMediaContract {

    private static final String TAG = "LiveListFragment";
    private LiveListAdapter adapter;
    /**
     * Events from the latest event-channel delivery, keyed by event id; onReceive(List) deletes
     * entries missing from a newer delivery.
     */
    private SparseArray<EventEntity> mCurrentEventsById = new SparseArray<>();
    /**
     * Current day of each event, keyed by event id; a null day from the channel is stored as null,
     * which is why every reader checks for null.
     */
    private SparseArray<EventDayEntity> mCurrentEventDaysByEventId = new SparseArray<>();
    /**
     * Medias per event, keyed by event id although they arrive keyed by day id; onReceive(int,
     * List) maps the day id to the event through the day's eventId.
     */
    private SparseArray<List<EventMediaEntity>> mCurrentEventMediasByEventId = new SparseArray<>();
    /**
     * The one connection every interactor is built on; replaced in onViewCreated and stopped in
     * onDestroy.
     */
    private EventWS mSocket;
    private SubscribeEventChannelInteractor mSubscribeEventChannelInteractor;
    private UnsubscribeEventChannelInteractor mUnsubscribeEventChannelInteractor;
    private SubscribeEventDayChannelInteractor mSubscribeEventDayChannelInteractor;
    private SubscribeEventMediasChannelInteractor mSubscribeEventMediasChannelInteractor;
    private UnsubscribeEventMediasChannelInteractor mUnsubscribeEventMediasChannelInteractor;
    private UnsubscribeEventDayChannelInteractor mUnsubscribeEventDayChannelInteractor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView liveListRecycler = (RecyclerView) view.findViewById(R.id.live_list_recycler);

        liveListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveListRecycler.setNestedScrollingEnabled(false);

        List<Object> simulcasts = new ArrayList<>();

        // Created once per view and captured by the click listener below.
        final GaClickSimulcastInteractor clickSimulcastInteractor = new GaClickSimulcastInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());

        // If the application holds no simulcasts, the list starts empty, with no header and no ad.
        if (CustomApplication.getInstance().simulcasts != null) {
            // With four application simulcasts the list is [header, s1, s2, s3, s4], size 5, so
            // setPublicity puts the ad at index 4, just before s4.
            simulcasts.add("AGORA NO AR");
            simulcasts.addAll(CustomApplication.getInstance().simulcasts);

            setPublicity(simulcasts);
        }

        adapter = new LiveListAdapter(getActivity(), simulcasts, new SimulcastListAdapter.SimulcastClickListener() {
            @Override
            public void onSimulcastClick(Simulcast simulcasts, int position) {

                FragmentActivity activity = getActivity();

                // The click only acts while the fragment is hosted by VideoLiveActivity; in any
                // other host, or once detached, the tap is ignored.
                if (activity != null && activity instanceof VideoLiveActivity) {

                    SimulcastEntity simulcastEntity = SimulcastEntityMapper.fromSimulcast(simulcasts);
                    // The analytics event is sent before the player is switched to the chosen
                    // channel.
                    clickSimulcastInteractor.sendEvent(simulcastEntity,"Agora no ar");

                    // A null isGeofencing on the simulcast's channel is passed to the player as
                    // false.
                    Media minimalMedia = MediaUtils.convertSimulcastToMedia(simulcasts);

                    ((VideoLiveActivity) activity).updateLivePlayer(minimalMedia, simulcasts.channel.isGeofencing != null ? simulcasts.channel.isGeofencing : false);
                }
            }
        }, this, new GaEventGeralInteractor(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                GaRepository.getInstance()),
                DfpUtils.getAdUnitFromLive());

        // The socket is started first, and every interactor below shares it. It is stopped when the
        // view is recreated and in onDestroy.
        if (mSocket != null) {
            mSocket.stop();
        }
        mSocket = new EventWS(getString(R.string.events_ws_url));
        mSocket.start();

        // All interactors are built here because onResume, which runs after onViewCreated, calls
        // them straight away.
        mSubscribeEventChannelInteractor = SubscribeEventChannelInteractorBuilder.create(mSocket);

        mUnsubscribeEventChannelInteractor = UnsubscribeEventChannelInteractorBuilder.create(mSocket);

        mSubscribeEventMediasChannelInteractor = SubscribeEventMediasChannelInteractorBuilder.create(mSocket);

        mSubscribeEventDayChannelInteractor = SubscribeEventDayChannelinteractorBuilder.create(mSocket);

        mUnsubscribeEventMediasChannelInteractor = UnsubscribeEventMediasChannelInteractorBuilder.create(mSocket);

        mUnsubscribeEventDayChannelInteractor = UnsubscribeEventDayChannelInteractorBuilder.create(mSocket);

        liveListRecycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // execute(this) opens the event channel, whose deliveries arrive in
        // onReceive(List<EventEntity>); the loops below resubscribe days and medias already known
        // from before the pause, so the list need not wait for a fresh event delivery.
        mSubscribeEventChannelInteractor.execute(this);
        if (mCurrentEventsById.size() > 0) {
            for (int i = 0; i < mCurrentEventsById.size(); i++) {
                int key = mCurrentEventsById.keyAt(i);
                mSubscribeEventDayChannelInteractor.subscribe(key, LiveListFragment.this);
            }
        }
        if (mCurrentEventDaysByEventId.size() > 0) {
            for (int i = 0; i < mCurrentEventDaysByEventId.size(); i++) {
                // Media channels are keyed by event day id, not by event id
                EventDayEntity eventDay = mCurrentEventDaysByEventId.valueAt(i);
                if (eventDay != null) {
                    mSubscribeEventMediasChannelInteractor.subscribe(eventDay.id, LiveListFragment.this);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCurrentEventsById.size() > 0) {
            for (int i = 0; i < mCurrentEventsById.size(); i++) {
                int key = mCurrentEventsById.keyAt(i);
                // Day channels are unsubscribed by event id, the same key they were subscribed
                // with.
                mUnsubscribeEventDayChannelInteractor.unsubscribe(key);
            }
        }
        if (mCurrentEventDaysByEventId.size() > 0) {
            for (int i = 0; i < mCurrentEventDaysByEventId.size(); i++) {
                EventDayEntity eventDay = mCurrentEventDaysByEventId.valueAt(i);
                if (eventDay != null) {
                    mUnsubscribeEventMediasChannelInteractor.unsubscribe(eventDay.id);
                }
            }
        }
        // The event channel subscription itself is made again in onResume.
        mUnsubscribeEventChannelInteractor.unsubscribe();
    }

    /**
     * Redraws the current items without rebuilding them; does nothing before onViewCreated has
     * created the adapter.
     */
    public void build() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the adapter, so it may only be called after onViewCreated.
     */
    public void select(int position) {
        adapter.select(position);
    }

    @Override
    public void onReceive(List<EventEntity> events) {
        // The events list must be non-null, since its size is read here.
        Log.d(TAG, "on receive events " + events.size());
        // Iterate backwards so removing an event does not skip the next one
        for (int i = mCurrentEventsById.size() - 1; i >= 0; i--) {
            // Each stored key is searched for in the new list; the cost grows with stored times
            // delivered events.
            int key = mCurrentEventsById.keyAt(i);
            EventEntity event = null;
            for (EventEntity candidate : events) {
                if (candidate.id == key) {
                    event = candidate;
                    break;
                }
            }
            if (event == null) {
                removeEvent(key);
            }
        }

        // Every delivered event is stored, replacing any entry with the same id, and its day
        // channel is subscribed again, including events that were already known.
        for (EventEntity event : events) {
            Log.d(TAG, "event added " + event.name + " " + event.id);

            mCurrentEventsById.put(event.id, event);

            mSubscribeEventDayChannelInteractor.subscribe(event.id, this);
        }
    }

    /**
     * The day entry is read before the deletes so its media channel can be unsubscribed; the list
     * is then rebuilt from a copy of the application's simulcasts, and with none it becomes just
     * ["AGORA NO AR"].
     */
    private void removeEvent(int key) {
        Log.d(TAG, "removing event " + key);
        mUnsubscribeEventDayChannelInteractor.unsubscribe(key);
        EventDayEntity eventDay = mCurrentEventDaysByEventId.get(key);
        if (eventDay != null) {
            mUnsubscribeEventMediasChannelInteractor.unsubscribe(eventDay.id);
        }
        mCurrentEventDaysByEventId.delete(key);
        mCurrentEventMediasByEventId.delete(key);
        mCurrentEventsById.delete(key);
        List<Simulcast> simulcasts = new ArrayList<>();
        if (CustomApplication.getInstance().simulcasts != null) {
            simulcasts.addAll(CustomApplication.getInstance().simulcasts);
        }
        filterEventSimulcasts(mCurrentEventsById, mCurrentEventMediasByEventId, simulcasts);
    }

    @Override
    public void onReceive(int eventId, EventDayEntity eventDay) {
        // The old day's media channel is dropped before the new one is subscribed, so if both days
        // share an id the channel stays subscribed; medias stored for the event stay until the new
        // day delivers its own.
        EventDayEntity oldEventDay = mCurrentEventDaysByEventId.get(eventId);
        mCurrentEventDaysByEventId.put(eventId, eventDay);
        if (oldEventDay != null) {
            Log.d(TAG, "new day has old day");
            mUnsubscribeEventMediasChannelInteractor.unsubscribe(oldEventDay.id);
        }
        if (eventDay != null) {
            Log.d(TAG, "subscribing media " + eventDay.id);
            mSubscribeEventMediasChannelInteractor.subscribe(eventDay.id, this);
        }
    }

    @Override
    public void onReceive(int eventDayId, List<EventMediaEntity> eventMedias) {
        Log.d(TAG, "on receive new medias, day id " + eventDayId);
        // Linear search for the stored day with this id; only the first match is used, and
        // deliveries for days no longer stored are ignored.
        for (int i = 0; i < mCurrentEventDaysByEventId.size(); i++) {
            EventDayEntity eventDay = mCurrentEventDaysByEventId.valueAt(i);
            if (eventDay == null || eventDay.id != eventDayId) {
                continue;
            }
            EventEntity event = mCurrentEventsById.get(eventDay.eventId);
            // If the day's event has been removed, the medias are not stored, but the list is
            // still rebuilt.
            if (event != null) {
                mCurrentEventMediasByEventId.put(event.id, eventMedias);
            }
            // Without application simulcasts nothing is rebuilt and the medias only stay stored.
            List<Simulcast> simulcasts = CustomApplication.getInstance().simulcasts;
            if (simulcasts != null) {
                filterEventSimulcasts(mCurrentEventsById, mCurrentEventMediasByEventId, simulcasts);
            }
            break;
        }
    }

    /**
     * Builds the list the adapter shows. Each simulcast goes to at most one event, and each event
     * media claims at most one simulcast. For example, with simulcasts s1 to s5 and one event
     * whose medias match s1 and s2, the result is [event header, s1, s2, "AGORA NOS CANAIS
     * ALSAVEL", s3, s4, s5], and the ad then goes in before s3.
     */
    private void filterEventSimulcasts(SparseArray<EventEntity> eventsById, SparseArray<List<EventMediaEntity>> eventMediasByEventId, List<Simulcast> simulcasts) {
        List<Simulcast> remaining = new ArrayList<>(simulcasts);
        List<Object> eventSimulcasts = new ArrayList<>();
        // SparseArray keeps keys sorted, so events are visited in ascending id order and a lower
        // id gets first claim on a simulcast that two events share.
        for (int i = 0; i < eventsById.size(); i++) {
            EventEntity event = eventsById.valueAt(i);
            if (event != null) {
                List<EventMediaEntity> eventMedias = eventMediasByEventId.get(event.id);
                if (eventMedias != null && eventMedias.size() > 0) {
                    List<Simulcast> eventSimu = new ArrayList<>();
                    for (EventMediaEntity eventMedia : eventMedias) {
                        // Removing the match from remaining stops a later media or event from
                        // claiming the same simulcast; the break keeps only the first match for
                        // each media.
                        Iterator<Simulcast> it = remaining.iterator();
                        while (it.hasNext()) {
                            Simulcast simulcast = it.next();
                            if (simulcast.mediaID == eventMedia.idGloboVideos) {
                                eventSimu.add(simulcast);
                                it.remove();
                                break;
                            }
                        }
                    }
                    if (!eventSimu.isEmpty()) {
                        // The section header is built from the upper-cased event name, so the name
                        // must be non-null.
                        eventSimulcasts.add("AGORA NO " + event.name.toUpperCase());
                        eventSimulcasts.addAll(eventSimu);
                    }
                }
            }
        }
        // With no event section the list takes the same shape as the one built in onViewCreated.
        if (!eventSimulcasts.isEmpty()) {
            eventSimulcasts.add("AGORA NOS CANAIS ALSAVEL");
        } else {
            eventSimulcasts.add("AGORA NO AR");
        }
        eventSimulcasts.addAll(remaining);

        // The ad is inserted into the finished list, so its position counts headers as items.
        setPublicity(eventSimulcasts);
        // Uses the adapter, so this rebuild only works once the view has been created.
        adapter.updateItems(eventSimulcasts);
    }

    @Override
    public EventEntity getEventForMedia(int mediaId) {
        // Zero stands for not found, so an event with id 0 is never returned; the break leaves
        // only the inner loop, so when several events hold the media, the one with the highest id
        // wins.
        int eventId = 0;
        for (int i = 0; i < mCurrentEventMediasByEventId.size(); i++) {
            for (EventMediaEntity eventMedia : mCurrentEventMediasByEventId.valueAt(i)) {
                if (mediaId == eventMedia.idGloboVideos) {
                    eventId = mCurrentEventMediasByEventId.keyAt(i);
                    break;
                }
            }
        }
        if (eventId != 0) {
            return mCurrentEventsById.get(eventId);
        }
        return null;
    }

    @Override
    public EventMediaEntity getEventMedia(int eventId, int mediaId) {
        EventMediaEntity result = null;
        // Only the given event's medias are searched, and null is returned when none match; the
        // event must already have a media list stored, or the loop has nothing to iterate.
        for (EventMediaEntity eventMedia : mCurrentEventMediasByEventId.get(eventId)) {
            if (eventMedia.idGloboVideos == mediaId) {
                result = eventMedia;
                break;
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions were already dropped in onPause; here only the connection is closed.
        mSocket.stop();
    }

    // Inserts an ad item at position 4 when the list is long enough
    public void setPublicity(List<Object> eventSimulcasts) {

        // A list of exactly 4 items gets the ad appended at its end, while a list of 3 items gets
        // no ad at all.
        if (eventSimulcasts.size() >= 4) {
            eventSimulcasts.add(4, new PublicityViewModel());
        }
    }
}
