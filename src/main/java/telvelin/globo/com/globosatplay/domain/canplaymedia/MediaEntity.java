/*
 * Media data read by the play checks: channel, rating, live flag and blocked flag.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

public class MediaEntity {
    public int idGloboVideos;
    public int channelId;
    public ContentRatingEntity contentRating;
    public boolean isLive;
    public boolean isBlocked;
}
