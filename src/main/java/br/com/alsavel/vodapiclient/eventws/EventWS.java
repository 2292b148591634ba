/*
 * Manages live subscriptions over one WebSocket connection and turns pushed JSON into typed model
 * objects. Callers subscribe to next-day, media or event channels. Each subscription is stored in
 * a map keyed by its identifier and sent to the EventWSConnection, and onConnect re-sends every
 * stored channel, so subscriptions made before start are sent once connected. Incoming data
 * reaches onData from the deserializer, which finds the channel by identifier, parses it with Gson
 * according to the channel's Type and calls its listener. stop disconnects and forgets all
 * channels.
 */
package br.com.alsavel.vodapiclient.eventws;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import br.com.alsavel.vodapiclient.eventws.connection.ConnectionListener;
import br.com.alsavel.vodapiclient.eventws.connection.EventWSConnection;
import br.com.alsavel.vodapiclient.eventws.deserializer.EventWSDeserializer;
import br.com.alsavel.vodapiclient.eventws.deserializer.EventWSDeserializerCallback;
import br.com.alsavel.vodapiclient.eventws.model.Day;
import br.com.alsavel.vodapiclient.eventws.model.Event;
import br.com.alsavel.vodapiclient.eventws.model.Media;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.neovisionaries.ws.client.WebSocketAdapter;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventWS extends WebSocketAdapter implements EventWSDeserializerCallback, ConnectionListener {

    private static final String TAG = "EventWS";

    /**
     * Keyed by identifier maps, so lookups rely on Map.equals and hashCode: a freshly built map
     * with the same channel name and id finds the stored channel. Keys must not be changed after
     * insertion, or their hash no longer matches.
     */
    private HashMap<Map, EventWSChannel> mSocketChannels;

    private EventWSConnection mSocketConnection;

    /**
     * True only between start and stop, and reported through isAutoConnect.
     */
    private boolean mAutoConnect;

    /**
     * Passes itself as both the deserializer callback and the connection listener, so parsed
     * frames and connection events come back to this object. If the URI does not parse, the
     * exception is only printed, and the connection and channel map stay null.
     */
    public EventWS(String uri) {
        this.mAutoConnect = false;
        try {
            this.mSocketConnection = new EventWSConnection(new URI(uri), new EventWSDeserializer(this), this);
            this.mSocketChannels = new HashMap<>();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the identifier {event_id, channel}; the identifier onData later receives must equal
     * this map for the listener to be found. Subscribing twice with the same event id replaces the
     * stored listener and sends a second subscribe.
     */
    public synchronized void subscribeNextDay(int eventId, EventWSListener<Day> listener) {
        Map<String, Object> identifier = new HashMap<>();
        identifier.put(EventWSConstants.KEY_EVENT_ID, eventId);
        identifier.put(EventWSConstants.KEY_CHANNEL, EventWSConstants.CHANNEL_NAME_NEXT_DAY);

        EventWSChannel channel = new EventWSChannel<>(identifier, listener, Type.DAY);
        // Stored before sending, so onConnect can replay it even if the connection is not up yet.
        this.mSocketChannels.put(identifier, channel);
        this.mSocketConnection.subscribeChannel(channel);
    }

    /**
     * Follows the same pattern as subscribeNextDay, but keys on day_id and hands the listener a
     * list of Media.
     */
    public synchronized void subscribeMedia(int dayId, EventWSListener<List<Media>> listener) {
        Map<String, Object> identifier = new HashMap<>();
        identifier.put(EventWSConstants.KEY_DAY_ID, dayId);
        identifier.put(EventWSConstants.KEY_CHANNEL, EventWSConstants.CHANNEL_NAME_MEDIA);

        EventWSChannel channel = new EventWSChannel<>(identifier, listener, Type.MEDIAS);
        this.mSocketChannels.put(identifier, channel);
        this.mSocketConnection.subscribeChannel(channel);
    }

    /**
     * Rebuilds the identifier rather than keeping a handle; an event id that was never subscribed
     * finds no channel, and nothing is sent.
     */
    public synchronized void unsubscribeNextDay(int eventId) {
        Map<String, Object> identifier = new HashMap<>();
        identifier.put(EventWSConstants.KEY_EVENT_ID, eventId);
        identifier.put(EventWSConstants.KEY_CHANNEL, EventWSConstants.CHANNEL_NAME_NEXT_DAY);

        EventWSChannel channel = this.mSocketChannels.get(identifier);
        if (channel != null) {
            this.mSocketChannels.remove(identifier);
            this.mSocketConnection.unsubscribeChannel(channel);
        }
    }

    public synchronized void unsubscribeMedia(int dayId) {
        Map<String, Object> identifier = new HashMap<>();
        identifier.put(EventWSConstants.KEY_DAY_ID, dayId);
        identifier.put(EventWSConstants.KEY_CHANNEL, EventWSConstants.CHANNEL_NAME_MEDIA);

        EventWSChannel channel = this.mSocketChannels.get(identifier);
        if (channel != null) {
            this.mSocketChannels.remove(identifier);
            this.mSocketConnection.unsubscribeChannel(channel);
        }
    }

    /**
     * The identifier holds only the channel name, so there is at most one events subscription, and
     * a second call replaces the first listener.
     */
    public synchronized void subscribeEvents(EventWSListener<List<Event>> listener) {
        Map<String, Object> identifier = new HashMap<>();
        identifier.put(EventWSConstants.KEY_CHANNEL, EventWSConstants.CHANNEL_NAME_EVENT);

        EventWSChannel channel = new EventWSChannel<>(identifier, listener, Type.EVENT);
        this.mSocketChannels.put(identifier, channel);
        this.mSocketConnection.subscribeChannel(channel);
    }

    public synchronized void unsubscribeEvents() {
        Map<String, Object> identifier = new HashMap<>();
        identifier.put(EventWSConstants.KEY_CHANNEL, EventWSConstants.CHANNEL_NAME_EVENT);

        EventWSChannel channel = this.mSocketChannels.get(identifier);
        if (channel != null) {
            this.mSocketChannels.remove(identifier);
            this.mSocketConnection.unsubscribeChannel(channel);
        }
    }

    /**
     * Sets the flag before connecting, so isAutoConnect already reports true while the connection
     * starts.
     */
    public void start() {
        this.mAutoConnect = true;
        this.mSocketConnection.connect();
    }

    /**
     * Clears the flag before disconnecting, so isAutoConnect reports false during the disconnect.
     * The channels are then dropped, so a later start subscribes nothing until callers subscribe
     * again.
     */
    public void stop() {
        this.mAutoConnect = false;
        this.mSocketConnection.disconnect();
        synchronized (this) {
            this.mSocketChannels.clear();
        }
    }

    @Override
    public boolean isAutoConnect() {
        return this.mAutoConnect;
    }

    @Override
    public void onMessage(String message) {
        // Skips logging any message that contains the text ping.
        if (!message.contains("ping")) {
            Log.d(TAG, "Server Message: " + message);
        }
    }

    @Override
    public void onData(@Nullable String serializedData, @NonNull Map<String, Object> identifier) {
        // Reads the map without the lock that guards subscribe and unsubscribe. An identifier with
        // no stored channel is only logged.
        EventWSChannel channel = this.mSocketChannels.get(identifier);
        if (channel != null) {
            EventWSListener listener = channel.getListener();
            switch (channel.getClassType()) {
                case DAY: {
                    Log.d(TAG, "returning day, eventId " + identifier.get(EventWSConstants.KEY_EVENT_ID));
                    Day day = null;
                    try {
                        // An empty JSON object means there is no next day
                        if (!new JSONObject(serializedData).keys().hasNext()) {
                            // Breaking here still runs the finally block, so data {} makes the
                            // listener receive onReceive(eventId, null), the same result as a
                            // parse error.
                            break;
                        }
                        day = new Gson().fromJson(serializedData, Day.class);
                    } catch (JsonSyntaxException | JSONException error) {
                        Log.d(TAG, "parse error");
                        error.printStackTrace();
                    } finally {
                        // Unboxes the Integer that subscribeNextDay stored under event_id.
                        listener.onReceive((int) identifier.get(EventWSConstants.KEY_EVENT_ID), day);
                    }
                    break;
                }
                case MEDIAS: {
                    Log.d(TAG, "returning media, dayId " + identifier.get(EventWSConstants.KEY_DAY_ID));
                    List<Media> medias = null;
                    try {
                        //noinspection ConstantConditions
                        medias = new Gson().fromJson(serializedData, new TypeToken<List<Media>>() {
                        }.getType());
                    } catch (JsonSyntaxException error) {
                        Log.d(TAG, "parse error");
                        error.printStackTrace();
                        // A parse failure yields an empty list, so the listener receives no medias
                        // rather than null.
                        medias = new ArrayList<>();
                    } finally {
                        listener.onReceive((int) identifier.get(EventWSConstants.KEY_DAY_ID), medias);
                    }
                    break;
                }
                case EVENT: {
                    Log.d(TAG, "returning events");
                    List<Event> events = null;
                    try {
                        //noinspection ConstantConditions
                        events = new Gson().fromJson(serializedData, new TypeToken<List<Event>>() {
                        }.getType());
                    } catch (JsonSyntaxException error) {
                        Log.d(TAG, "parse error");
                        error.printStackTrace();
                        events = new ArrayList<>();
                    } finally {
                        // The events channel has no numeric id, so -1 is passed.
                        listener.onReceive(-1, events);
                    }
                    break;
                }
            }
        } else {
            Log.d(TAG, "channel not found, identifier " + identifier.toString());
        }
    }

    @Override
    public void onSerializeError(String serializeException) {
        Log.d(TAG, "Error: " + serializeException);
    }

    @Override
    public void onConnecting() {
        Log.d(TAG, "Connecting...");
    }

    @Override
    public synchronized void onConnect() {
        Log.d(TAG, "Connected");

        // Re-sends every stored channel on each connect. This holds the same lock as subscribe, so
        // no subscription can be added partway through the loop.
        if (!this.mSocketChannels.isEmpty()) {
            for (EventWSChannel channel : this.mSocketChannels.values()) {
                this.mSocketConnection.subscribeChannel(channel);
            }
        }

    }

    @Override
    public void onDisconnect() {
        Log.d(TAG, "Disconnected");
    }

    @Override
    public void onRetry(int delay) {
        Log.d(TAG, "Retry in " + delay);
    }

    @Override
    public void onConnectionError(String message) {
        Log.d(TAG, "Error: " + message);
    }
}
