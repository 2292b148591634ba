// Stand-in for the Cast framework's SessionManager: keeps the session listeners; there is never a current session (no device).
package com.google.android.gms.cast.framework;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SessionManager {

    private final Set<SessionManagerListener<Session>> mListeners = new CopyOnWriteArraySet<>();

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return null;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        mListeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        mListeners.remove(listener);
    }
}
