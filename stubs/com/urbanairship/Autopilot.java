// Stand-in for Urban Airship's Autopilot: finds the app's subclass under the manifest meta-data "com.urbanairship.autopilot" and takes off with its config options.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

public abstract class Autopilot implements UAirship.OnReadyCallback {

    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    private static final String TAG = "Autopilot";

    public static void automaticTakeOff(@NonNull Context context) {
        // the same lock as UAirship.shared(), which may call this
        synchronized (UAirship.class) {
            takeOffFromManifest((Application) context.getApplicationContext());
        }
    }

    private static void takeOffFromManifest(Application application) {
        if (UAirship.isFlying(application)) {
            return;
        }
        String className = null;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                className = info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot read the manifest meta-data", e);
        }
        if (className == null) {
            Log.e(TAG, "No " + AUTOPILOT_MANIFEST_KEY + " meta-data in the manifest: nothing takes off");
            return;
        }
        Autopilot autopilot;
        try {
            autopilot = (Autopilot) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "Cannot create the autopilot " + className, e);
            return;
        }
        // A null from createAirshipConfigOptions reaches UAirship.takeOff, which in this stub
        // builds empty options. Real Airship loads them from the app's airshipconfig.properties
        // asset instead.
        UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot);
    }

    /** The options to take off with; null takes the defaults. */
    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        return null;
    }

    @Override
    public void onAirshipReady(UAirship airship) {
    }
}
