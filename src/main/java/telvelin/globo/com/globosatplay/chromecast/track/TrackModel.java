package telvelin.globo.com.globosatplay.chromecast.track;

/**
 * One audio or subtitle track as the cast receiver reports it (Gson model).
 */
public class TrackModel {
    public String language;
    public boolean isSelected;
}
