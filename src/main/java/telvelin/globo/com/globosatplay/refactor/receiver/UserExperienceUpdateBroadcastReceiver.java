/*
 * Broadcast receiver that logs every intent it receives and calls the
 * UserExperienceChangedListener given to its constructor only when the intent carries the USER
 * extra. BROADCAST and USER hold the same string, and the listener is passed no data.
 */
package telvelin.globo.com.globosatplay.refactor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UserExperienceUpdateBroadcastReceiver extends BroadcastReceiver {

    public static final String BROADCAST = "USER";
    public static final String USER = "USER";

    UserExperienceChangedListener listener;

    public UserExperienceUpdateBroadcastReceiver(UserExperienceChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("UserExperience", "on receive");
        // The log line above runs for every intent; the listener fires only when the extra is
        // present, whatever its value.
        if (intent.hasExtra(USER)) {
            listener.onChange();
        }
    }

    public interface UserExperienceChangedListener {

        void onChange();
    }
}
