/*
 * Bridges the EventWS socket client to the domain's subscribe and unsubscribe contracts for three
 * channels: events, the next day of an event, and the medias of a day. Each subscribe call
 * registers an anonymous EventWSListener that maps the raw payload through the matching mapper and
 * then passes the result to the domain callback. The matching unsubscribe call takes the same id
 * that was used to subscribe. All calls are logged under TAG.
 */
package telvelin.globo.com.globosatplay.data.events;

import android.support.annotation.Nullable;
import android.util.Log;

import br.com.alsavel.vodapiclient.eventws.EventWS;
import br.com.alsavel.vodapiclient.eventws.EventWSListener;
import br.com.alsavel.vodapiclient.eventws.model.Day;
import br.com.alsavel.vodapiclient.eventws.model.Event;
import br.com.alsavel.vodapiclient.eventws.model.Media;

import java.util.List;

import telvelin.globo.com.globosatplay.data.events.event.EventEntityMapper;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.event.subscribe.SubscribeEventChannelRepositoryContract;
import telvelin.globo.com.globosatplay.domain.events.event.unsubscribe.UnsubscribeEventChannelRepositoryContract;
import telvelin.globo.com.globosatplay.domain.events.eventday.subscribe.SubscribeEventDayChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.eventday.subscribe.SubscribeEventDayChannelRepositoryContract;
import telvelin.globo.com.globosatplay.domain.events.eventday.unsubscribe.UnsubscribeEventDayChannelRepositoryContract;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias.SubscribeEventMediasChannelCallback;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias.SubscribeEventMediasChannelRepositoryContract;
import telvelin.globo.com.globosatplay.domain.events.eventmedia.unsubscribeeventmedias.UnsubscribeEventMediasChannelRepositoryContract;

public class WebSocketRepository implements SubscribeEventDayChannelRepositoryContract,
        UnsubscribeEventDayChannelRepositoryContract,
        SubscribeEventMediasChannelRepositoryContract,
        UnsubscribeEventMediasChannelRepositoryContract,
        SubscribeEventChannelRepositoryContract,
        UnsubscribeEventChannelRepositoryContract {

    private static final String TAG = "WebSocketRepository";
    /**
     * The only shared state. Every subscription and unsubscription goes through this one socket
     * client.
     */
    private EventWS mSocket;

    public WebSocketRepository(EventWS socket) {
        this.mSocket = socket;
    }

    @Override
    public void subscribeDayChannel(final int eventId, final SubscribeEventDayChannelCallback callback) {
        Log.d(TAG, "subscribe in day by event id " + eventId);
        // The subscription is keyed by eventId, and unsubscribeDayChannel with the same id cancels
        // it.
        mSocket.subscribeNextDay(eventId, new EventWSListener<Day>() {
            @Override
            public void onReceive(int eventID, @Nullable Day data) {
                Log.d(TAG, "received day, event id " + eventID);
                // A null Day payload reaches the callback as a null entity, because fromDay
                // returns null for null input.
                callback.onReceive(eventID, EventDayEntityMapper.fromDay(data));
            }
        });
    }

    @Override
    public void unsubscribeDayChannel(final int eventId) {
        Log.d(TAG, "unsubscribe in day by event id " + eventId);
        // Pairs with subscribeDayChannel. Only the event id is passed, so a subscription on that
        // id ends without any reference to its listener.
        mSocket.unsubscribeNextDay(eventId);
    }

    @Override
    public void subscribeMediasChannel(final int dayId, final SubscribeEventMediasChannelCallback callback) {
        Log.d(TAG, "subscribe in media by day id " + dayId);
        // The media channel is keyed by a day id, not an event id, so callers first need a day
        // from the day channel.
        mSocket.subscribeMedia(dayId, new EventWSListener<List<Media>>() {
            @Override
            public void onReceive(int dayID, @Nullable List<Media> data) {
                Log.d(TAG, "received media, day id " + dayID);
                // A null media list arrives as an empty list, never as null.
                callback.onReceive(dayID, EventMediaEntityMapper.fromMedias(data));
            }
        });
    }

    @Override
    public void unsubscribeMediasChannel(final int dayId) {
        Log.d(TAG, "unsubscribe in media by day id " + dayId);
        // Ends the media subscription for this day id only. Subscriptions for other days stay
        // open.
        mSocket.unsubscribeMedia(dayId);
    }

    @Override
    public void subscribeEventChannel(final SubscribeEventChannelCallback callback) {
        Log.d(TAG, "subscribe in event");
        // The events channel has no id. The id given to onReceive is ignored, and only the list is
        // mapped.
        mSocket.subscribeEvents(new EventWSListener<List<Event>>() {
            @Override
            public void onReceive(int id, @Nullable List<Event> data) {
                // A null list becomes an empty list in EventEntityMapper.
                callback.onReceive(EventEntityMapper.fromEventModelRest(data));
            }
        });
    }

    @Override
    public void unsubscribeEventChannel() {
        Log.d(TAG, "unsubscribe in event");
        mSocket.unsubscribeEvents();
    }
}
