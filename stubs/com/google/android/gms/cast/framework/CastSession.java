// Stand-in for the Cast framework's CastSession: a session with a cast device; never made here, since no device is found.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;

public final class CastSession extends Session {

    private CastSession() {
    }

    public CastDevice getCastDevice() {
        return null;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) throws IOException {
        throw new IOException("Not connected to a cast device");
    }

    public void sendMessage(String namespace, String message) {
    }
}
