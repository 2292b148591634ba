package telvelin.globo.com.globosatplay.chromecast.track;

import java.util.List;

/**
 * Message from the cast receiver with the tracks of the media it plays: type is "AUDIO" or
 * "SUBTITLE" (Gson model).
 */
public class TrackResponseModel {
    public String type;
    public List<TrackModel> track;

    public boolean isSubtitle() {
        return "SUBTITLE".equals(type);
    }

    public boolean isAudio() {
        return "AUDIO".equals(type);
    }
}
