/*
 * Lazily created single controller that switches Urban Airship user notifications on and off and
 * manages the featured tag on the push channel. Creating it reads UAirship.shared(), builds the
 * preference store and initializes Google Analytics. The master check combines a first-run
 * preference flag with the push manager's state.
 */
package telvelin.globo.com.globosatplay.notification;

import android.content.Context;
import android.util.Log;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import telvelin.globo.com.globosatplay.R;

public class NotificationController implements NotificationInterface {

    private final static String TAG = "Notification Controler";

    private final Context context;
    private static NotificationController notificationControler;
    private NotificationPreferences notificationPreferences;
    private UAirship uAirship;

    private NotificationController(Context context) {
        Log.d(TAG, "notification controler");

        this.uAirship = UAirship.shared();
        this.notificationPreferences = new NotificationPreferences(context);
        GANotification.init(context, context.getString(R.string.GA_UA));

        this.context = context;
    }

    /**
     * The first context passed is the one kept; later calls return the existing instance whatever
     * context they pass.
     */
    public static NotificationController getInstance(Context context) {
        if (notificationControler == null) {
            notificationControler = new NotificationController(context);
        }
        return notificationControler;
    }

    @Override
    public void enableMasterNotification() {
        Log.d(TAG, "master enabled");

        uAirship.getPushManager().setUserNotificationsEnabled(true);
    }

    @Override
    public void disableMasterNotification() {
        Log.d(TAG, "master disabled");

        uAirship.getPushManager().setUserNotificationsEnabled(false);
    }

    @Override
    public boolean isMasterNotificationEnabled() {
        // Reading the preference flag also sets it. So the first call returns true whatever
        // Airship reports, and each later call returns getUserNotificationsEnabled().
        return !this.notificationPreferences.hasMasterNotificationFlag() || uAirship.getPushManager().getUserNotificationsEnabled();
    }

    @Override
    public void disableFeaturedNotification() {
        Log.d(TAG, "featured disabled");

        PushManager pushManager = uAirship.getPushManager();

        // Tag changes are staged on the editor and take effect only when apply() is called.
        pushManager.editTags()
                .removeTag(Tags.TAG_DESTAQUE)
                .apply();
    }

    @Override
    public void enableFeaturedNotification() {
        Log.d(TAG, "featured enabled");

        PushManager pushManager = uAirship.getPushManager();

        pushManager.editTags()
                .addTag(Tags.TAG_DESTAQUE)
                .apply();
    }

    @Override
    public boolean isFeaturedNotificationEnabled() {
        Log.d(TAG, "is featured enabled? ");

        // Checks the tags the push manager currently holds, so this reports true only while
        // "destaques" is among them.
        return uAirship.getPushManager().getTags().contains(Tags.TAG_DESTAQUE);
    }

    public boolean hasFeaturedFlag() {
        return notificationPreferences.hasFeaturedFlag();
    }

    /**
     * Holds the one tag name used by enable, disable and the check, which keeps the three in step.
     */
    private class Tags {
        private static final String TAG_DESTAQUE = "destaques";
    }
}
