/*
 * Receives Urban Airship channel and push callbacks. Channel, receipt, posting and dismissal
 * events are only logged. When a notification or one of its action buttons is opened, both open
 * handlers replace CustomApplication.notificationItem with a fresh item and report whether the
 * message carries a deep link action.
 */
package telvelin.globo.com.globosatplay.notification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushMessage;

import java.util.Map;

import telvelin.globo.com.globosatplay.CustomApplication;

public class NotificationReceiver extends AirshipReceiver {

    private static final String TAG = "Notification Receiver";


    @Override
    protected void onChannelCreated(@NonNull Context context, @NonNull String channelId) {
        Log.i(TAG, "Channel created. Channel Id:" + channelId + ".");
    }

    @Override
    protected void onChannelUpdated(@NonNull Context context, @NonNull String channelId) {
        Log.i(TAG, "Channel updated. Channel Id:" + channelId + ".");
    }

    @Override
    protected void onChannelRegistrationFailed(Context context) {
        Log.i(TAG, "Channel registration failed.");
    }

    @Override
    protected void onPushReceived(@NonNull Context context, @NonNull PushMessage message, boolean notificationPosted) {
        // notificationPosted is false when the push arrived but no notification was shown for it.
        Log.i(TAG, "Received push message. Alert: " + message.getAlert() + ". posted notification: " + notificationPosted);
    }

    @Override
    protected void onNotificationPosted(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        Log.i(TAG, "Notification posted. Alert: " + notificationInfo.getMessage().getAlert() + ". NotificationId: " + notificationInfo.getNotificationId());
    }

    @Override
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        Log.i(TAG, "Notification opened. Alert: " + notificationInfo.getMessage().getAlert() + ". NotificationId: " + notificationInfo.getNotificationId());

        // The new item's deep link URL is not set here, so it stays null. It replaces any item
        // left over from an earlier open.
        CustomApplication.notificationItem = new NotificationItem();
        Map<String, ActionValue> actions = notificationInfo.getMessage().getActions();
        // Returns true when either deep link action key is present, which tells the receiver the
        // open is handled. Returning false leaves Airship to open the app itself.
        return actions.containsKey("deep_link_action") || actions.containsKey("^d");
    }

    @Override
    protected boolean onNotificationOpened(@NonNull Context context,
                                           @NonNull NotificationInfo notificationInfo,
                                           @NonNull ActionButtonInfo actionButtonInfo) {
        Log.i(TAG, "Notification action button opened. Button ID: " + actionButtonInfo.getButtonId() + ". NotificationId: " + notificationInfo.getNotificationId());

        // Button taps follow the same rule as a plain open. The button ID only goes to the log and
        // does not change the result.
        CustomApplication.notificationItem = new NotificationItem();
        Map<String, ActionValue> actions = notificationInfo.getMessage().getActions();
        return actions.containsKey("deep_link_action") || actions.containsKey("^d");
    }

    @Override
    protected void onNotificationDismissed(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        Log.i(TAG, "Notification dismissed. Alert: " + notificationInfo.getMessage().getAlert() + ". Notification ID: " + notificationInfo.getNotificationId());
    }

}
