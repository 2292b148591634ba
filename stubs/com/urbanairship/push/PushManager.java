// Stand-in for Urban Airship's PushManager: keeps the channel id (made once on this device), user notifications enabled and the tags, and names the push broadcasts.
package com.urbanairship.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";
    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.urbanairship.push.DISMISSED";

    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.EXTRA_CHANNEL_ID";
    public static final String EXTRA_CHANNEL_CREATE_REQUEST = "com.urbanairship.push.EXTRA_CHANNEL_CREATE_REQUEST";
    public static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_BUTTON_ID = "com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID";

    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_USER_NOTIFICATIONS_ENABLED = "user_notifications_enabled";
    private static final String KEY_TAGS = "tags";

    private final Context mContext;
    private final SharedPreferences mPreferences;

    public PushManager(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
    }

    /** Makes the channel on the first take-off and tells the app's receivers. */
    public void init() {
        if (getChannelId() != null) {
            return;
        }
        // The channel id is a random UUID made on the device. Real Airship gets the channel id
        // from its server when it registers the channel.
        String channelId = UUID.randomUUID().toString();
        mPreferences.edit().putString(KEY_CHANNEL_ID, channelId).apply();
        Intent intent = new Intent(ACTION_CHANNEL_UPDATED)
                .setPackage(mContext.getPackageName())
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_CHANNEL_CREATE_REQUEST, true);
        mContext.sendBroadcast(intent);
    }

    public String getChannelId() {
        return mPreferences.getString(KEY_CHANNEL_ID, null);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        mPreferences.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, enabled).apply();
    }

    public boolean getUserNotificationsEnabled() {
        return mPreferences.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false);
    }

    /** A copy of the device's tags. */
    public Set<String> getTags() {
        return new HashSet<>(mPreferences.getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    void applyTags(Set<String> added, Set<String> removed) {
        Set<String> tags = getTags();
        tags.addAll(added);
        tags.removeAll(removed);
        // The tags are stored on the device only. Real Airship also sends the changed tags to its
        // server in a channel update.
        mPreferences.edit().putStringSet(KEY_TAGS, tags).apply();
    }
}
