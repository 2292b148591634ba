// Stand-in for the Cast framework's Session: a session with a receiver device (only SessionManager.startSession starts one: no device is found).
package com.google.android.gms.cast.framework;

public abstract class Session {

    public boolean isConnected() {
        return false;
    }
}
