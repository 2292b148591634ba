package telvelin.globo.com.globosatplay.chromecast.track;

/**
 * Message sent to the cast receiver to select a track; type is "AUDIO_CHANGED" or
 * "SUBTITLE_CHANGED" (Gson model).
 */
public class TrackRequestModel {
    public final String type;
    public final TrackModel track;

    public TrackRequestModel(String type, TrackModel track) {
        this.type = type;
        this.track = track;
    }
}
