// Stand-in for the Cast framework's SessionManager: keeps the session listeners and the current session. No device is ever found, so a session starts only through startSession (what picking a device in the cast dialog does; tests call it).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SessionManager {

    private final Set<SessionManagerListener<Session>> mListeners = new CopyOnWriteArraySet<>();
    private CastSession mSession;

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return mSession;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        mListeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        mListeners.remove(listener);
    }

    /** A session with the named device: the listeners hear it starting, then started once it is the current one. */
    public CastSession startSession(String deviceName) {
        CastSession session = new CastSession(new CastDevice(deviceName));
        for (SessionManagerListener<Session> listener : mListeners) listener.onSessionStarting(session);
        mSession = session;
        for (SessionManagerListener<Session> listener : mListeners) listener.onSessionStarted(session, deviceName);
        return session;
    }
}
