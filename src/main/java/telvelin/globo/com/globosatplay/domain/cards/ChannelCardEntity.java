/*
 * Data for one card in a channel's card list, as delivered through GetChannelCardsCallback;
 * content_rating stays a raw string.
 */
package telvelin.globo.com.globosatplay.domain.cards;

import telvelin.globo.com.globosatplay.domain.media.MediaKind;

public class ChannelCardEntity {

    public int id;
    public int id_cms;
    public MediaKind kind;
    public String channelTitle;
    public String channelSlug;
    public String title;
    public String description;
    public String content_rating;
    public String image;
}
