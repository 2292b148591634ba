package telvelin.globo.com.globosatplay.chromecast.track;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the audio and subtitle track lists of the media being cast, each as a JSON array of
 * TrackModel; an absent list reads as "".
 */
public class AudioSubtitleSharedPreferences {

    private static final String PREFERENCES = "CAST_AUDIO_SUBTITLE";
    private static final String AUDIO = "AUDIO";
    private static final String SUBTITLE = "SUBTITLE";

    private final SharedPreferences mPreferences;

    public AudioSubtitleSharedPreferences(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void clean() {
        mPreferences.edit().clear().apply();
    }

    public void saveAudio(String audios) {
        mPreferences.edit().putString(AUDIO, audios).apply();
    }

    public void saveSubtitle(String subtitles) {
        mPreferences.edit().putString(SUBTITLE, subtitles).apply();
    }

    public String getAudio() {
        return mPreferences.getString(AUDIO, "");
    }

    public String getSubtitle() {
        return mPreferences.getString(SUBTITLE, "");
    }
}
