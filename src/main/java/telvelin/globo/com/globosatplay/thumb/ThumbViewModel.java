/*
 * Display values for one thumbnail, filled by ThumbViewModelMapper from a search episode.
 */
package telvelin.globo.com.globosatplay.thumb;

public class ThumbViewModel {
    public String duration;
    public String episodeTitle;
    public String imageThumbURL;
    public boolean isOpen;
    public String programName;
    public String seasonEpisodeNumber;
}
