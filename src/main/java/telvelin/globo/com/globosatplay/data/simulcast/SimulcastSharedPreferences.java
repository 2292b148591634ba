/*
 * Keeps one serialized simulcast list under a single key in a private preferences file, with read,
 * write, delete and presence-check operations that each log their action.
 */
package telvelin.globo.com.globosatplay.data.simulcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SimulcastSharedPreferences {

    private static final String SIMULCAST_SHARED_PREFERENCES = "SIMULCAST_SHARED_PREFERENCES";
    private static final String SIMULCAST_KEY = "SIMULCAST_SHARED_PREFERENCES";
    private SharedPreferences sharedPreferences;

    private static final String TAG = "simulcast_sharedpref";

    public SimulcastSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(SIMULCAST_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getSimulcasts() {
        Log.d(TAG, "getting");
        // Returns an empty string when nothing is stored, so callers check hasLocalSimulcast
        // first.
        return sharedPreferences.getString(SIMULCAST_KEY, "");
    }

    void putSimulcast(String value) {
        Log.d(TAG, "saving");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SIMULCAST_KEY, value);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply();
    }

    void deleteSimulcast() {
        Log.d(TAG, "deleting");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(SIMULCAST_KEY);
        editor.apply();
    }

    boolean hasLocalSimulcast(){
        return sharedPreferences.contains(SIMULCAST_KEY);
    }
}
