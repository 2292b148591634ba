/*
 * Holds display data for one media row; the mapper fills these fields and the adapter reads them
 * when binding rows.
 */
package telvelin.globo.com.globosatplay.tracks;

public class MediaViewModel {
    public String seasonEpisodeNumbers;
    public boolean isOpen;
    public String cardImageUrl;
    public String thumbImageUrl;
    public String program;
    public String episode;
    public String duration;
    public Integer color;
    public MediaViewModelKind kind;
    public Integer clickPosition;
}
