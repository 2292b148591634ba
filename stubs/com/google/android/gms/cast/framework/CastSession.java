// Stand-in for the Cast framework's CastSession: a connected session with a cast device (started by SessionManager.startSession), and its remote media client; the receiver here sends no messages.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;

public final class CastSession extends Session {

    private final CastDevice mDevice;
    private final RemoteMediaClient mRemoteMediaClient = new RemoteMediaClient();

    CastSession(CastDevice device) {
        mDevice = device;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    public CastDevice getCastDevice() {
        return mDevice;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return mRemoteMediaClient;
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) throws IOException {
    }

    public void sendMessage(String namespace, String message) {
    }
}
