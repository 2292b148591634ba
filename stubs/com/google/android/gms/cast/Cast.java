// Stand-in for the Cast API's Cast: holds the callback type for messages from a receiver device (no device is ever found).
package com.google.android.gms.cast;

public final class Cast {

    private Cast() {
    }

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
