package telvelin.globo.com.globosatplay.refactor.Activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.receiver.UserExperienceUpdateBroadcastReceiver;

/**
 * Superclass of the screens: holds the orientation of the device kind (DeviceUtils) and, while
 * resumed, hands the "USER" broadcast of UserExperienceManager on to updatedUserExperience().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final UserExperienceUpdateBroadcastReceiver mUserExperienceReceiver =
            new UserExperienceUpdateBroadcastReceiver(
                    new UserExperienceUpdateBroadcastReceiver.UserExperienceChangedListener() {
                        @Override
                        public void onChange() {
                            updatedUserExperience();
                        }
                    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.setScreenOrientation(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mUserExperienceReceiver,
                new IntentFilter(UserExperienceUpdateBroadcastReceiver.BROADCAST));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mUserExperienceReceiver);
        super.onPause();
    }

    /**
     * UserExperienceManager calls this when it starts refreshing the user's lists with this screen
     * in front; the screen shows its own progress over it.
     */
    public void updatingUserExperience() {
    }

    /**
     * The user's lists (watch later, favourites, history) were refreshed.
     */
    public void updatedUserExperience() {
    }
}
