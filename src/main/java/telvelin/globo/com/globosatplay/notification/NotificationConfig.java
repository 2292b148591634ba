/*
 * Configures Urban Airship at takeoff and applies notification defaults once it is ready.
 * createAirshipConfigOptions runs first and stores the context that onAirshipReady later hands to
 * NotificationController. The controller's constructor calls UAirship.shared(), so it is first
 * requested here, after Airship is ready.
 */
package telvelin.globo.com.globosatplay.notification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

import telvelin.globo.com.globosatplay.R;

public class NotificationConfig extends Autopilot {
    private static final String TAG = "Notification Config";

    private Context context;

    @Nullable
    @Override
    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        Log.d(TAG, "createAirshipConfigOptions");
        this.context = context;

        return new AirshipConfigOptions.Builder()
                .setDevelopmentAppKey(context.getString(R.string.notification_dev_key))
                .setDevelopmentAppSecret(context.getString(R.string.notification_dev_secret))
                .setProductionAppKey(context.getString(R.string.notification_prod_key))
                .setProductionAppSecret(context.getString(R.string.notification_prod_secret))
                .setInProduction(true)
                .setFcmSenderId(context.getString(R.string.notification_gcm_sender))
                .setNotificationIcon(R.drawable.ic_stat_name)
                .setNotificationAccentColor(ContextCompat.getColor(context, R.color.notification_accent))
                .build();
    }

    @Override
    public void onAirshipReady(UAirship airship) {
        Log.d(TAG, "onAirshipReady");

        NotificationController notificationControler = NotificationController.getInstance(context);

        // On the first run the master flag is absent, so this returns true and user notifications
        // are switched on. After that it mirrors the push manager's current setting, so a user who
        // turned notifications off stays off.
        if(notificationControler.isMasterNotificationEnabled()) {
            notificationControler.enableMasterNotification();
            Log.d(TAG, "My Application channel ID: " + airship.getPushManager().getChannelId());
        }

        // hasFeaturedFlag records the flag while reading it, so the featured tag is added only on
        // the first check. A tag the user removes later is not re-added here.
        if (!notificationControler.hasFeaturedFlag()) {
            notificationControler.enableFeaturedNotification();
        }
    }
}
