/*
 * Persists the chosen playback quality in a private preferences file. setPlaybackQuality writes
 * the value's toString form, and getPlaybackQuality reads it back through
 * PlaybackQualityEntity.get.
 */
package telvelin.globo.com.globosatplay.data.bandwidthcontrol;

import android.content.Context;
import android.content.SharedPreferences;

import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityRepositoryContract;

public class PlaybackQualityRepository implements PlaybackQualityRepositoryContract {
    private static final String PLAYBACK_QUALITY_KEY = "PLAYBACK_QUALITY_KEY";
    private static final String PLAYBACK_QUALITY_PROP = "PLAYBACK_QUALITY_PROP";

    private final Context mContext;

    public PlaybackQualityRepository(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public PlaybackQualityEntity getPlaybackQuality() {
        // The file is looked up on each call rather than held. Both methods use the same file and
        // key, so a saved value is what the next read sees.
        SharedPreferences pref = mContext.getSharedPreferences(PLAYBACK_QUALITY_KEY, Context.MODE_PRIVATE);
        return PlaybackQualityEntity.get(pref.getString(PLAYBACK_QUALITY_PROP, ""));
    }

    @Override
    public void setPlaybackQuality(PlaybackQualityEntity quality) {
        SharedPreferences pref = mContext.getSharedPreferences(PLAYBACK_QUALITY_KEY, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background; a
        // null quality throws on toString.
        pref.edit()
                .putString(PLAYBACK_QUALITY_PROP, quality.toString())
                .apply();
    }
}
