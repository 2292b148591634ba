/*
 * Hands the results of background work to the main thread. One instance, created on first use,
 * holds a Handler bound to the main looper and queues each runnable on it.
 */
package telvelin.globo.com.globosatplay;

import android.os.Handler;
import android.os.Looper;

import telvelin.globo.com.globosatplay.domain.base.MainThread;

/**
 * The MainThread of the interactors: posts their results to the main looper.
 */
public class UIThread implements MainThread {

    private static UIThread INSTANCE;

    private final Handler handler;

    private UIThread() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static UIThread getInstance() {
        // Created on the first call; every later call returns the same instance.
        if (INSTANCE == null) {
            INSTANCE = new UIThread();
        }
        return INSTANCE;
    }

    @Override
    public void post(final Runnable runnable) {
        handler.post(runnable);
    }
}
