/*
 * Maps a domain ChannelEntity to the API client's Channel. It turns the integer color into a hex
 * string and copies the other values across.
 */
package telvelin.globo.com.globosatplay.dispatch;

import br.com.alsavel.vodapiclient.entity.Channel;

import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

public class ChannelEntityToChannelConverter {

    /**
     * channelEntity must not be null.
     */
    public static Channel convert(ChannelEntity channelEntity){

        // Used when the entity has no color.
        String color = "#FFF";

        if(channelEntity.color != null) {
            // The mask drops the alpha byte and %06X pads to six hex digits. 0xFF336699 gives
            // "#336699", -1 gives "#FFFFFF" and 0xFF gives "#0000FF".
            color = String.format("#%06X", (0xFFFFFF & channelEntity.color));
        }

        // Arguments are positional; the last two are passed as null.
        Channel channel = new Channel(
                channelEntity.id,
                channelEntity.idCms,
                channelEntity.idGloboVideos,
                channelEntity.title,
                color,
                channelEntity.coloredLogoUrl,
                channelEntity.whiteLogoUrl,
                channelEntity.whiteHorizontalLogoUrl,
                channelEntity.whiteVerticalLogoUrl,
                channelEntity.backgroundImageUrl,
                channelEntity.isFeatured,
                channelEntity.slug,

                channelEntity.crossImageUrl,
                channelEntity.crossAndroidPackage,
                channelEntity.crossAppTitle,
                channelEntity.crossUrlTitle,
                channelEntity.crossUrlDescription,
                null,
                null
        );

        return channel;

    }

}
