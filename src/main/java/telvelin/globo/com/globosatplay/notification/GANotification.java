/*
 * Sends Google Analytics events about notification settings through one shared static tracker.
 * init must run before any event, because it creates the analytics and tracker fields that
 * eventGeneric sends through. eventAllowNotification turns a toggle into a category, action and
 * label and hands them to eventGeneric, which normalizes the label, logs the hit and sends it.
 */
package telvelin.globo.com.globosatplay.notification;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

public class GANotification {

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    protected static String sep = "|";
    private static String TAG = "GOOGLE ANALYTICS - GAHelper";

    private static class Constants {
        public static String EVENT_ALLOW_NOTIFICATION = "Clique - Permitir Notificações";
    }

    public static void init(Context context, String UA ){
        analytics = GoogleAnalytics.getInstance(context);
        // Hits are batched locally and dispatched every 1800 seconds rather than sent immediately.
        analytics.setLocalDispatchPeriod(1800);
        tracker = analytics.newTracker(UA);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        // Activity screen views are not tracked automatically.
        tracker.enableAutoActivityTracking(false);

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "UA - " + UA);
        Log.d("GOOGLE ANALYTICS", "=========================================================");

    }

    /**
     * A null label becomes an empty string, and any other label is trimmed and lowercased in the
     * default locale. For example, " Menu " is sent as "menu".
     */
    private static void eventGeneric(String category, String action, String label){
        if(label!=null){
            label = label.toString().trim().toLowerCase(Locale.getDefault());
        }
        else{
            label = "";
        }

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "category - " + category);
        Log.d("GOOGLE ANALYTICS", "action   - " + action);
        Log.d("GOOGLE ANALYTICS", "label    - " + label);
        Log.d("GOOGLE ANALYTICS", "=========================================================");

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());

    }

	/**
	 * The location goes in as the event action and the on/off state as the label. For example,
	 * flag true with location "menu" sends action "menu" and label "ativar".
	 */
	public static void eventAllowNotification(boolean flag, String location) {
		String action;
        action = flag ? "ativar" : "desativar";

        eventGeneric(Constants.EVENT_ALLOW_NOTIFICATION, location, action );
	}


}
