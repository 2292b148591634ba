/*
 * Builds a domain ChannelEntity from a REST Channel. It copies the channel's logos, images,
 * cross-app fields and ids, and turns the color string into an Android color int.
 */
package telvelin.globo.com.globosatplay.data.channels;

import android.graphics.Color;

import br.com.alsavel.vodapiclient.entity.Channel;

import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

public class ChannelEntityMapper {

    public static ChannelEntity fromChannelModelRest(Channel channel) {
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.id = channel.getId();
        channelEntity.backgroundImageUrl = channel.getBackground_image();
        channelEntity.whiteHorizontalLogoUrl = channel.getWhite_horizontal_logo();
        channelEntity.whiteVerticalLogoUrl = channel.getWhite_vertical_logo();
        channelEntity.whiteLogoUrl = channel.getWhite_logo();
        channelEntity.coloredLogoUrl = channel.getColor_logo();
        channelEntity.crossImageUrl = channel.getCross_image();
        channelEntity.slug = channel.getSlug();
        channelEntity.title = channel.getTitle();
        // Color.parseColor accepts forms such as #RRGGBB, so #FF0000 becomes opaque red. An
        // unparsable string throws IllegalArgumentException, while a missing color falls back to
        // white.
        if (channel.getColor() != null) {
            channelEntity.color = Color.parseColor(channel.getColor());
        } else {
            channelEntity.color = Color.WHITE;
        }
        channelEntity.crossAndroidPackage = channel.getAndroid_package();
        channelEntity.crossAppTitle = channel.getApp_title();
        channelEntity.crossUrlTitle = channel.getUrl_title();
        channelEntity.crossUrlDescription = channel.getUrl_description();
        channelEntity.idCms = channel.getId_cms();
        // A missing id becomes 0 instead of unboxing null, which would throw NullPointerException.
        channelEntity.idGloboVideos = channel.getId_globo_videos() != null ? channel.getId_globo_videos().intValue() : 0;
        channelEntity.isFeatured = channel.is_featured();
        return channelEntity;
    }
}
