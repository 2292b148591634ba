/*
 * Plain data holder for one featured entry: its text, image URL, ids and media kind.
 */
package telvelin.globo.com.globosatplay.domain.featured;

public class FeaturedItemEntity {
    public String title;
    public String description;
    public String featuredImageUrl;
    public int idGloboVideos;
    public int channelId;
    public FeaturedMediaKind featuredMediaKind;
}
