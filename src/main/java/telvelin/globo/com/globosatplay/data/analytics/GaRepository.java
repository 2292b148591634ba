/*
 * Holds a process-wide singleton that reports Google Analytics hits to two trackers at once, a
 * specific property and a unified one. Every event, screen view and dimension hit goes to both.
 * init must run before getInstance, which throws otherwise, and a second init replaces the
 * instance. Each send method builds a hit map with the HitBuilders API, sends it through both
 * trackers and logs what was sent.
 */
package telvelin.globo.com.globosatplay.data.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;

public class GaRepository implements GaRepositoryContract {

    private final Tracker specificTracker;
    private final Tracker unifiedTracker;

    private static final String TAG = "GOOGLE ANALYTICS";

    private static GaRepository INSTANCE;

    /**
     * Calling this again builds new trackers and replaces the instance. References obtained
     * earlier from getInstance keep the old trackers.
     */
    public static void init(Context context, String uaID, String uaIDUnified) {
        INSTANCE = new GaRepository(context, uaID, uaIDUnified);
    }

    public static GaRepository getInstance() {
        if (INSTANCE == null) throw new RuntimeException("Not initialized");
        return INSTANCE;
    }

    private GaRepository(Context context, String uaID, String uaIDUnified) {
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
        // The dispatch period is in seconds, so queued hits are sent in batches every 1800 s, that
        // is, every 30 minutes.
        googleAnalytics.setLocalDispatchPeriod(1800);

        // Only the specific tracker reports uncaught exceptions. Both trackers collect the
        // advertising id and turn off automatic activity tracking, so screens are recorded only
        // through sendScreen.
        specificTracker = googleAnalytics.newTracker(uaID);
        specificTracker.enableExceptionReporting(true);
        specificTracker.enableAdvertisingIdCollection(true);
        specificTracker.enableAutoActivityTracking(false);

        unifiedTracker = googleAnalytics.newTracker(uaIDUnified);
        unifiedTracker.enableExceptionReporting(false);
        unifiedTracker.enableAdvertisingIdCollection(true);
        unifiedTracker.enableAutoActivityTracking(false);

        Log.i(TAG, "=========================================================");
        Log.i(TAG, "Specific UA - " + uaID);
        Log.i(TAG, "Unified  UA - " + uaIDUnified);
        Log.i(TAG, "=========================================================");
    }

    @Override
    public void sendEvent(final String category, final String action, final String label) {
        HitBuilders.EventBuilder builderEvent = new HitBuilders.EventBuilder();
        Map<String, String> event = builderEvent.setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();

        // The same built map goes to both trackers, so the two properties receive identical
        // events.
        specificTracker.send(event);
        unifiedTracker.send(event);

        Log.d(TAG, "=========================================================");
        Log.d(TAG, "Category - " + category);
        Log.d(TAG, "Action   - " + action);
        Log.d(TAG, "Label    - " + label);
        Log.d(TAG, "=========================================================");
    }

    @Override
    public void sendScreen(String screenName) {
        // The screen name stays set on each tracker, so it also applies to their later hits until
        // it is changed again.
        specificTracker.setScreenName(screenName);
        unifiedTracker.setScreenName(screenName);

        Map<String, String> screenViewData = new HitBuilders.ScreenViewBuilder().build();

        specificTracker.send(screenViewData);
        unifiedTracker.send(screenViewData);

        Log.d(TAG, "============================================");
        Log.d(TAG, "ScreenName - " + screenName);
        Log.d(TAG, "============================================");
    }

    @Override
    public void sendDimension(final Map<Integer, String> dimensions) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

        Log.d(TAG, "============================================");

        // Each map entry becomes one custom dimension on a single builder, with the key used as
        // the dimension index. An empty map still sends a hit with no dimensions.
        for (Integer dimensionKey : dimensions.keySet()) {
            String dimensionValue = dimensions.get(dimensionKey);
            builder.setCustomDimension(dimensionKey, dimensionValue);
            Log.d(TAG, "Dimension " + dimensionKey + " - " + dimensionValue);
        }

        Log.d(TAG, "============================================");

        // build() is called once per tracker, so each tracker receives its own map made from the
        // same builder state.
        specificTracker.send(builder.build());
        unifiedTracker.send(builder.build());
    }

    /**
     * Returns the tracker created with the first property id passed to init.
     */
    public Tracker getSpecificTracker() {
        return specificTracker;
    }

    public Tracker getUnifiedTracker() {
        return unifiedTracker;
    }
}
