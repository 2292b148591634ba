/*
 * Serializable record of one episode search hit. seasonNumber is an Integer and so may be null,
 * while the other numeric fields are primitives.
 */
package telvelin.globo.com.globosatplay.domain.search.episode;

import java.io.Serializable;

public class SearchEpisodeEntity implements Serializable {
    public int id;
    public int programID;
    public String programName;
    public Integer seasonNumber;
    public int episodeNumber;
    public String title;
    public String channelName;
    public String imageThumbURL;
    public int durationInMilli;
    public String slug;
}
