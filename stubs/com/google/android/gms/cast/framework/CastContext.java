// Stand-in for the Cast framework's CastContext: reads the app's OptionsProvider from the manifest and finds no cast device, so the state stays NO_DEVICES_AVAILABLE.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A missing or unloadable OptionsProvider is logged and default options used, where the Cast
 * framework throws IllegalStateException; there is no main-thread check, the shared instance is
 * rebuilt whenever the application context differs, and state listeners are never called.
 */
public final class CastContext {

    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static final String TAG = "CastContext";
    private static CastContext sInstance;

    private final Context mContext;
    private final CastOptions mOptions;
    private final SessionManager mSessionManager = new SessionManager();
    private final Set<CastStateListener> mStateListeners = new CopyOnWriteArraySet<>();

    private CastContext(Context context, CastOptions options) {
        mContext = context;
        mOptions = options;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new CastContext(app, readOptions(app));
        }
        return sInstance;
    }

    private static CastOptions readOptions(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData != null ? info.metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY) : null;
            if (name != null) {
                return ((OptionsProvider) Class.forName(name).newInstance()).getCastOptions(context);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "Cannot read the cast options provider", e);
        }
        return new CastOptions.Builder().build();
    }

    public CastOptions getCastOptions() {
        return mOptions;
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    public void addCastStateListener(CastStateListener listener) {
        mStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        mStateListeners.remove(listener);
    }
}
