/*
 * Holds one track item's media, program and channel data in public fields. The boxed Integer
 * fields stay null until something assigns them, while isOpen defaults to false.
 */
package telvelin.globo.com.globosatplay.domain.tracks.track;

import telvelin.globo.com.globosatplay.domain.media.MediaKind;

public class TrackEntity {

    public Integer idGloboVideos;
    public Integer mediaIdCms;
    public Integer mediaIdGloboVideos;
    public String mediaName;
    public Integer mediaDurationInMilli;
    public Integer episodeNumber;
    public Integer programId;
    public Integer seasonNumber;
    public String cardImageUrl;
    public String thumbImageUrl;
    public MediaKind mediaKind;
    public Integer channelColor;
    public String channelName;
    public String programName;
    public boolean isOpen;

}
