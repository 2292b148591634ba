// Stand-in for Urban Airship's UAirship: the one airship of the app, taken off from the manifest's Autopilot, holding the push and location settings (no Airship server is contacted).
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.location.UALocationManager;
import com.urbanairship.push.PushManager;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static UAirship sShared;

    private final Application mApplication;
    private final AirshipConfigOptions mOptions;
    private final PushManager mPushManager;
    private final UALocationManager mLocationManager;

    private UAirship(Application application, AirshipConfigOptions options) {
        mApplication = application;
        mOptions = options;
        mPushManager = new PushManager(application);
        mLocationManager = new UALocationManager(application);
    }

    /**
     * The airship of the running application. If nothing took off yet, takes off automatically
     * from the Autopilot that the manifest names; throws when there is none.
     */
    public static synchronized UAirship shared() {
        Application application = currentApplication();
        if (application != null && !isFlying(application)) {
            Autopilot.automaticTakeOff(application);
        }
        if (sShared == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return sShared;
    }

    /** Takes off once per application, then hands the airship to the callback. */
    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback callback) {
        UAirship airship;
        synchronized (UAirship.class) {
            if (isFlying(application)) {
                return;
            }
            airship = new UAirship(application,
                    options != null ? options : new AirshipConfigOptions.Builder().build());
            sShared = airship;
        }
        airship.mPushManager.init();
        if (callback != null) {
            callback.onAirshipReady(airship);
        }
    }

    static synchronized boolean isFlying(Application application) {
        return sShared != null && sShared.mApplication == application;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public Context getApplicationContext() {
        return mApplication;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return mOptions;
    }

    public PushManager getPushManager() {
        return mPushManager;
    }

    public UALocationManager getLocationManager() {
        return mLocationManager;
    }
}
