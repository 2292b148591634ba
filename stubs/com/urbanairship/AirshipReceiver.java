// Stand-in for Urban Airship's AirshipReceiver: dispatches the channel and push broadcasts (PushManager.ACTION_*) to the app subclass's callbacks, and opens an opened push's deep link.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

public class AirshipReceiver extends BroadcastReceiver {

    public static class NotificationInfo {
        private final PushMessage mMessage;
        private final int mNotificationId;

        NotificationInfo(PushMessage message, int notificationId) {
            mMessage = message;
            mNotificationId = notificationId;
        }

        public PushMessage getMessage() {
            return mMessage;
        }

        public int getNotificationId() {
            return mNotificationId;
        }
    }

    public static class ActionButtonInfo {
        private final String mButtonId;

        ActionButtonInfo(String buttonId) {
            mButtonId = buttonId;
        }

        public String getButtonId() {
            return mButtonId;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (PushManager.ACTION_CHANNEL_UPDATED.equals(action)) {
            String channelId = intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID);
            if (channelId == null) {
                onChannelRegistrationFailed(context);
            } else if (intent.getBooleanExtra(PushManager.EXTRA_CHANNEL_CREATE_REQUEST, false)) {
                onChannelCreated(context, channelId);
            } else {
                onChannelUpdated(context, channelId);
            }
            return;
        }
        Bundle pushBundle = intent.getBundleExtra(PushManager.EXTRA_PUSH_MESSAGE_BUNDLE);
        PushMessage message = new PushMessage(pushBundle);
        boolean posted = intent.hasExtra(PushManager.EXTRA_NOTIFICATION_ID);
        NotificationInfo info = new NotificationInfo(message, intent.getIntExtra(PushManager.EXTRA_NOTIFICATION_ID, -1));
        switch (action) {
            case PushManager.ACTION_PUSH_RECEIVED:
                onPushReceived(context, message, posted);
                if (posted) {
                    onNotificationPosted(context, info);
                }
                break;
            case PushManager.ACTION_NOTIFICATION_OPENED:
                String buttonId = intent.getStringExtra(PushManager.EXTRA_NOTIFICATION_BUTTON_ID);
                boolean handled = buttonId == null
                        ? onNotificationOpened(context, info)
                        : onNotificationOpened(context, info, new ActionButtonInfo(buttonId));
                if (!handled) {
                    launchApplication(context);
                }
                runDeepLinkAction(context, message);
                break;
            case PushManager.ACTION_NOTIFICATION_DISMISSED:
                onNotificationDismissed(context, info);
                break;
            default:
                break;
        }
    }

    private static void launchApplication(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(launch);
        }
    }

    /** Airship runs a push's deep link action itself: it opens the link's URI. */
    private static void runDeepLinkAction(Context context, PushMessage message) {
        // Only the deep link action runs here, under either of its two names. Real Airship runs
        // every action the push carries, such as open URL or add tags, through its action
        // registry.
        ActionValue link = message.getActions().get("deep_link_action");
        if (link == null) {
            link = message.getActions().get("^d");
        }
        if (link != null) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.toString()));
            view.setPackage(context.getPackageName());
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(view);
        }
    }

    protected void onChannelCreated(@NonNull Context context, @NonNull String channelId) {
    }

    protected void onChannelUpdated(@NonNull Context context, @NonNull String channelId) {
    }

    protected void onChannelRegistrationFailed(Context context) {
    }

    protected void onPushReceived(@NonNull Context context, @NonNull PushMessage message, boolean notificationPosted) {
    }

    protected void onNotificationPosted(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
    }

    /** True when the app handles the launch; false opens the launcher activity. */
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        return false;
    }

    protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo,
                                           @NonNull ActionButtonInfo actionButtonInfo) {
        return false;
    }

    protected void onNotificationDismissed(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
    }
}
