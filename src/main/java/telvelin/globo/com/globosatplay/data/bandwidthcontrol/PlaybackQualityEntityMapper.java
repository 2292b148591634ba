/*
 * Translates between playback quality names such as 360p or auto and PlaybackQualityEntity values
 * in both directions, so each of the four names round-trips unchanged.
 */
package telvelin.globo.com.globosatplay.data.bandwidthcontrol;

import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;

class PlaybackQualityEntityMapper {

    /**
     * Matching is exact and case-sensitive: a name like 720P, or a null name, passes every check
     * and returns null.
     */
    static PlaybackQualityEntity fromName(String qualityName) {
        if ("360p".equals(qualityName)) {
            return PlaybackQualityEntity._360P;
        }
        if ("480p".equals(qualityName)) {
            return PlaybackQualityEntity._480P;
        }
        if ("720p".equals(qualityName)) {
            return PlaybackQualityEntity._720P;
        }
        if ("auto".equals(qualityName)) {
            return PlaybackQualityEntity.AUTO;
        }
        return null;
    }

    static String getName(PlaybackQualityEntity playbackQuality) {
        String qualityName = null;
        // Switching on a null argument throws NullPointerException, and any constant not listed
        // leaves qualityName null.
        switch (playbackQuality) {
            case AUTO:
                qualityName = "auto";
                break;
            case _360P:
                qualityName = "360p";
                break;
            case _480P:
                qualityName = "480p";
                break;
            case _720P:
                qualityName = "720p";
                break;
        }
        return qualityName;
    }
}
