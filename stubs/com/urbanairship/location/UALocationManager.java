// Stand-in for Urban Airship's location manager: keeps whether location updates are enabled (no location is sent anywhere).
package com.urbanairship.location;

import android.content.Context;
import android.content.SharedPreferences;

public class UALocationManager {

    private static final String KEY_UPDATES_ENABLED = "location_updates_enabled";

    private final SharedPreferences mPreferences;

    public UALocationManager(Context context) {
        mPreferences = context.getSharedPreferences("com.urbanairship.location", Context.MODE_PRIVATE);
    }

    public void setLocationUpdatesEnabled(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_UPDATES_ENABLED, enabled).apply();
    }

    public boolean isLocationUpdatesEnabled() {
        return mPreferences.getBoolean(KEY_UPDATES_ENABLED, false);
    }
}
