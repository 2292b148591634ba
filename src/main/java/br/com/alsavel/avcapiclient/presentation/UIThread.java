/*
 * Hands runnables to a Handler bound to the main looper, so interactors on pool threads can
 * deliver their callbacks on the main thread.
 */
package br.com.alsavel.avcapiclient.presentation;

import android.os.Handler;
import android.os.Looper;

import br.com.alsavel.avcapiclient.domain.base.MainThread;

/**
 * Posts to the main looper.
 */
public class UIThread implements MainThread {

    private static UIThread INSTANCE;

    private final Handler handler;

    /**
     * Getting the main looper explicitly binds the Handler to the main thread even when the first
     * getInstance call comes from a worker thread.
     */
    private UIThread() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized UIThread getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UIThread();
        }
        return INSTANCE;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
