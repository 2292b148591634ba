/*
 * Keeps the active user's info and the audio and subtitle choices in one preferences file, reached
 * through a lazily created shared instance. The first call to sharedInstance must supply a
 * Context; later calls ignore theirs. User info is stored as Gson JSON. The two choices are
 * booleans whose presence is checked apart from their value, so callers can tell an unset choice
 * from a false one.
 */
package telvelin.globo.com.globosatplay.refactor.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.alsavel.vodapiclient.model.UserInfoModelRest;

import com.google.gson.Gson;

public class UserUtils {

    private static final String ACTIVE_USER_INFO = "ACTIVE_USER_INFO";
    public static final String PREF_NAME = "AUTH_SHARED_PREFERENCES";
    private static final String USER_HAS_SUBTITLE = "USER_HAS_SUBTITLE";
    private static final String USER_ORIGINAL_AUDIO = "USER_ORIGINAL_AUDIO";
    private static final String FIRST_LOGIN = "FIRST_LOGIN";
    public static final String TAG = "UserUtils";
    private static UserUtils sharedInstance = null;
    private static SharedPreferences pref = null;
    private SharedPreferences.Editor editor;

    /**
     * Not synchronized. The preferences are opened only when the instance is first created, in
     * multi-process mode.
     */
    public static UserUtils sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new UserUtils();
            pref = context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        }
        return sharedInstance;
    }

    /**
     * Returns null when the stored JSON cannot be parsed or any other exception occurs.
     */
    public UserInfoModelRest getUserInfo() {
        try {
            return new Gson().fromJson(pref.getString(ACTIVE_USER_INFO, ""), UserInfoModelRest.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * apply() writes asynchronously, and the editor field is replaced on every write.
     */
    public void setUserInfo(UserInfoModelRest userInfoModelRest) {
        editor = pref.edit();
        editor.putString(ACTIVE_USER_INFO, new Gson().toJson(userInfoModelRest));
        editor.apply();
    }

    public boolean getUserOriginalAudio() {
        Log.d("UserPreferences", "getUserOriginalAudio");
        return pref.getBoolean(USER_ORIGINAL_AUDIO, false);
    }

    public void setUserOriginalAudio(boolean has) {
        Log.d("UserPreferences", "setUserOriginalAudio " + has);
        editor = pref.edit();
        editor.putBoolean(USER_ORIGINAL_AUDIO, has);
        editor.apply();
    }

    /**
     * True once any value has been stored, even false. cleanUserAudioAndSubtitle makes it false
     * again.
     */
    public boolean hasUserSubtitle() {
        Log.d("UserPreferences", "hasUserSubtitle");
        return pref.contains(USER_HAS_SUBTITLE);
    }

    public boolean hasUserOriginalAudio() {
        Log.d("UserPreferences", "hasUserOriginalAudio");
        return pref.contains(USER_ORIGINAL_AUDIO);
    }

    public boolean getUserSubtitle() {
        Log.d("UserPreferences", "getUserSubtitle");
        return pref.getBoolean(USER_HAS_SUBTITLE, false);
    }

    public void setUserSubtitle(boolean has) {
        Log.d("UserPreferences", "setUserSubtitle " + has);
        editor = pref.edit();
        editor.putBoolean(USER_HAS_SUBTITLE, has);
        editor.apply();
    }

    public void cleanUserAudioAndSubtitle(){
        Log.d("UserPreferences", "cleanUserAudioAndSubtitle");
        editor = pref.edit();
        editor.remove(USER_HAS_SUBTITLE);
        editor.remove(USER_ORIGINAL_AUDIO);
        editor.apply();
    }
}
