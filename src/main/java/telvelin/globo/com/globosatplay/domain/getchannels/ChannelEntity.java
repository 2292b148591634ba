/*
 * Serializable data holder for one channel's ids, title, logos, images, cross-app links, slug and
 * color.
 */
package telvelin.globo.com.globosatplay.domain.getchannels;

import java.io.Serializable;

public class ChannelEntity implements Serializable {
    /**
     * The ids and color are boxed Integers, so unlike isFeatured they may be null.
     */
    public Integer id;
    public Integer idCms;
    public Integer idGloboVideos;
    public String title;
    public String coloredLogoUrl;
    public String whiteVerticalLogoUrl;
    public String whiteHorizontalLogoUrl;
    public String crossImageUrl;
    public String backgroundImageUrl;
    public boolean isFeatured;
    public String crossUrlDescription;
    public String crossUrlTitle;
    public String crossAppTitle;
    public String crossAndroidPackage;
    public String slug;
    public Integer color;
    public String whiteLogoUrl;
}
