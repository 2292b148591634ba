/*
 * Playback quality options, each carrying the text label that toString returns and get parses
 * back.
 */
package telvelin.globo.com.globosatplay.domain.bandwidthcontrol;

public enum PlaybackQualityEntity {
    _360P("360p"),
    _480P("480p"),
    _720P("720p"),
    AUTO("auto");

    private final String name;

    PlaybackQualityEntity(String s) {
        this.name = s;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Inverse of toString, so "480p" maps to _480P. Any other text gives null, and a null argument
     * throws NullPointerException from the string switch.
     */
    public static PlaybackQualityEntity get(String quality) {
        switch (quality) {
            case "360p":
                return PlaybackQualityEntity._360P;
            case "480p":
                return PlaybackQualityEntity._480P;
            case "720p":
                return PlaybackQualityEntity._720P;
            case "auto":
                return PlaybackQualityEntity.AUTO;
            default:
                return null;
        }
    }
}
