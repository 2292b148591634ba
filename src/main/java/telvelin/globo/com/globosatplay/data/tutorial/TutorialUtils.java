/*
 * Keeps one process-wide instance backed by a single SharedPreferences file. It stores one boolean
 * under a key equal to the file name; the flag reads true until setIsNotFirstTime writes false.
 */
package telvelin.globo.com.globosatplay.data.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialUtils {

    private static final String TUTORIAL_PREFERENCES = "TUTORIAL_PREFERENCES";
    private static SharedPreferences pref;
    private static TutorialUtils sharedInstance;


    /**
     * pref is assigned only on the first call, so isFirstTime and setIsNotFirstTime need this
     * method to have run first. The context passed on later calls is ignored.
     */
    public static TutorialUtils sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TutorialUtils();
            pref = context.getSharedPreferences(TUTORIAL_PREFERENCES, Context.MODE_MULTI_PROCESS);
        }
        return sharedInstance;
    }

    public boolean isFirstTime() {
        return pref.getBoolean(TUTORIAL_PREFERENCES, true);
    }

    public void setIsNotFirstTime() {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(TUTORIAL_PREFERENCES, false);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isFirstTime call right after this already returns false.
        editor.apply();
    }

}
