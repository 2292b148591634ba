/*
 * Keeps one-time flags in a private SharedPreferences file, so notification defaults are applied
 * only once.
 */
package telvelin.globo.com.globosatplay.notification;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPreferences {

    private static final String NOTIFICATION_PREFERENCES = "NOTIFICATION_PREFERENCES";

    private static final String NOTIFICATION_MASTER_ENABLED = "NOTIFICATION_MASTER_ENABLED";

    private static final String NOTIFICATION_HAS_FEATURED_FLAG = "NOTIFICATION_HAS_FEATURED_FLAG";

    private SharedPreferences preferences;

    public NotificationPreferences(Context context) {
        preferences = context.getSharedPreferences(NOTIFICATION_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value and then writes true. So only the first call after install, or
     * after the data is cleared, returns false. apply() writes to disk asynchronously, but the
     * in-memory value changes at once.
     */
    public boolean hasMasterNotificationFlag() {
        boolean masterEnabled = preferences.getBoolean(NOTIFICATION_MASTER_ENABLED, false);
        preferences.edit().putBoolean(NOTIFICATION_MASTER_ENABLED, true).apply();

        return masterEnabled;
    }

    /**
     * Uses the same read-then-set pattern as the master flag, under its own key.
     */
    public boolean hasFeaturedFlag(){
        boolean featuredEnabled = preferences.getBoolean(NOTIFICATION_HAS_FEATURED_FLAG, false);
        preferences.edit().putBoolean(NOTIFICATION_HAS_FEATURED_FLAG, true).apply();

        return featuredEnabled;
    }

}
