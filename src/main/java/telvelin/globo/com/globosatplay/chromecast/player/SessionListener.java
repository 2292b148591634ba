/*
 * Adapter over the cast framework's SessionManagerListener for plain Session. All nine callbacks
 * have empty bodies, covering starting, started, start failed, ending, ended, resuming, resumed,
 * resume failed and suspended. A subclass overrides only the events it reacts to. The error codes,
 * reasons and session ids are ignored here, so any handling of them belongs in the subclass.
 */
package telvelin.globo.com.globosatplay.chromecast.player;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * A cast session listener with empty callbacks, so a user overrides only the ones it needs.
 */
public abstract class SessionListener implements SessionManagerListener<Session> {

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public void onSessionEnded(Session session, int error) {
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }
}
