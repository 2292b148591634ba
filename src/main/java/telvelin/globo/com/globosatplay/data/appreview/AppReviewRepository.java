/*
 * Persists app review state, an integer counter and a saved version name, in the SharedPreferences
 * file named by APP_RATING. Each method reopens the file through the context. Writes use apply, so
 * they reach disk asynchronously.
 */
package telvelin.globo.com.globosatplay.data.appreview;

import android.content.Context;
import android.content.SharedPreferences;

import telvelin.globo.com.globosatplay.domain.appreview.AppReviewRepositoryContract;

public class AppReviewRepository implements AppReviewRepositoryContract {

    private Context context;

    private static final String APP_RATING = "APP_RATING";
    private static final String COUNT = "COUNT";
    private static final String VERSION_NAME = "VERSION_NAME";

    public AppReviewRepository(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Mode 0 is MODE_PRIVATE. When nothing has been saved, the count is 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_RATING, 0);
        return sharedPreferences.getInt(COUNT, 0);
    }

    @Override
    public void saveCount(int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_RATING, 0);
        // apply updates the in-memory values at once, so a getCount right after this sees the new
        // count before the disk write finishes.
        sharedPreferences.edit().putInt(COUNT, count).apply();
    }

    @Override
    public String getSavedAppVersion() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_RATING, 0);
        // Falls back to an empty string, not null, when no version has been saved.
        return sharedPreferences.getString(VERSION_NAME, "");
    }

    @Override
    public void saveAppVersion(String versionName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_RATING, 0);
        sharedPreferences.edit().putString(VERSION_NAME, versionName).apply();
    }
}
