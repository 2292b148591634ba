/*
 * Records in private preferences whether the startup tip has been shown, as a boolean that reads
 * false until setSeentStartupTip stores true; nothing here sets it back to false.
 */
package telvelin.globo.com.globosatplay.data.startuptip;

import android.content.Context;
import android.content.SharedPreferences;

import telvelin.globo.com.globosatplay.domain.startuptip.StartupTipRepositoryContract;

public class StartupTipManager implements StartupTipRepositoryContract {

    private final Context context;
    private static final String STARTUP_TIP_KEY = "STARTUP_TIP_KEY";
    private static final String STARTUP_TIP_PROP = "STARTUP_TIP_PROP_CHROMECAST";

    public StartupTipManager(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasSeenStartupTip() {
        // The preferences are looked up on each call rather than held in a field; Android returns
        // the same instance for the same name.
        SharedPreferences settings = context.getSharedPreferences(STARTUP_TIP_KEY, Context.MODE_PRIVATE);
        return settings.getBoolean(STARTUP_TIP_PROP, false);
    }

    @Override
    public void setSeentStartupTip() {
        SharedPreferences settings = context.getSharedPreferences(STARTUP_TIP_KEY, Context.MODE_PRIVATE);
        settings.edit().putBoolean(STARTUP_TIP_PROP, true).apply();
    }
}
