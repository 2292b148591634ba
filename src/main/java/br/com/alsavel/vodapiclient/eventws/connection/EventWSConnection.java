/*
 * Keeps one WebSocket to a fixed server, hands each text frame to an EventWSDeserializer and
 * reports state changes to a ConnectionListener. connect() creates the socket lazily and opens it
 * asynchronously. The library's callbacks then drive onConnected, onError and onDisconnected, and
 * the last two drop the socket so the next connect() builds a new one. retry() schedules one
 * delayed connect() at a time, and disconnect() cancels a pending one. Channel commands are sent
 * only while the socket is open.
 */
package br.com.alsavel.vodapiclient.eventws.connection;

import android.util.Log;

import br.com.alsavel.vodapiclient.eventws.EventWSChannel;
import br.com.alsavel.vodapiclient.eventws.deserializer.EventWSDeserializer;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EventWSConnection extends WebSocketAdapter {
    private static final String TAG = "EventWS";
    private static final int RETRY_TIME = 5000;

    private final URI mServer;
    private final EventWSDeserializer mDeserializer;
    private final ConnectionListener mConnectionListener;
    private WebSocket mWebSocket;
    /**
     * Held so disconnect() can cancel a pending retry; isRetrying marks that one is scheduled.
     */
    private Timer mRetryTimer;

    private boolean isRetrying = false;

    public EventWSConnection(URI server, EventWSDeserializer deserializer, ConnectionListener connectionListener) {
        this.mServer = server;
        this.mDeserializer = deserializer;
        this.mConnectionListener = connectionListener;
    }

    private void createNewSocket() throws IOException {
        mWebSocket = new WebSocketFactory().createSocket(mServer);
        mWebSocket.addListener(this);
    }


    public void connect() {
        try {
            if (mWebSocket == null) {
                createNewSocket();
            }
            // Skips the connect when the socket is already open, so repeated calls do not reopen
            // it.
            if (!mWebSocket.isOpen()) {
                mConnectionListener.onConnecting();
                mWebSocket.connectAsynchronously();
            }
        } catch (IOException | NullPointerException e) {
            mConnectionListener.onConnectionError(e.getMessage());
            retry();
        }
    }

    public void disconnect() {
        // Clearing isRetrying together with the timer lets a later retry() schedule again.
        if (mRetryTimer != null) {
            mRetryTimer.cancel();
            mRetryTimer = null;
            isRetrying = false;
        }
        if (mWebSocket != null && mWebSocket.isOpen()) {
            mWebSocket.disconnect();
            mWebSocket = null;
        } else {
            Log.d(TAG, "Not connected");
        }
    }

    public void subscribeChannel(EventWSChannel<Object> eventWSChannel) {
        // Copied to a local because the socket callbacks can set the field to null on another
        // thread between the check and the send.
        WebSocket webSocket = mWebSocket;
        if (webSocket != null && webSocket.isOpen()) {
            String subscribe = EventWSCommandBuilder.subscribe(eventWSChannel.getIdentifier());
            webSocket.sendText(subscribe);
        } else {
            Log.d(TAG, "Waiting connect");
        }
    }

    public void unsubscribeChannel(EventWSChannel<Object> eventWSChannel) {
        WebSocket webSocket = mWebSocket;
        if (webSocket != null && webSocket.isOpen()) {
            String subscribe = EventWSCommandBuilder.unsubscribe(eventWSChannel.getIdentifier());
            webSocket.sendText(subscribe);
        } else {
            Log.d(TAG, "Waiting connect");
        }
    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) throws Exception {
        mDeserializer.deserializeMessage(text);
    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
        mConnectionListener.onConnectionError(cause.getMessage());
        // Dropping the socket makes the next connect() create a new one instead of reusing this
        // one.
        mWebSocket = null;
        if (mConnectionListener.isAutoConnect()) {
            retry();
        }
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
        mConnectionListener.onConnect();
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        mConnectionListener.onDisconnect();
        mWebSocket = null;
        if (mConnectionListener.isAutoConnect()) {
            retry();
        }
    }

    private void retry() {
        // Guards against double scheduling: if onError and onDisconnected both call retry() within
        // RETRY_TIME (5000 ms), only the first starts a timer.
        if (!isRetrying) {
            isRetrying = true;
            mConnectionListener.onRetry(RETRY_TIME);
            final Timer timer = new Timer();
            mRetryTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling its own Timer ends that timer's thread, and the flag is cleared
                    // before connect() so a failure inside it can schedule the next retry.
                    timer.cancel();
                    isRetrying = false;
                    EventWSConnection.this.connect();
                }
            }, RETRY_TIME);
        }
    }
}
