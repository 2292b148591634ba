package telvelin.globo.com.globosatplay.player;

import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.domain.canplaymedia.ContentRatingEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.ContentRatingFormatException;
import telvelin.globo.com.globosatplay.domain.canplaymedia.MediaEntity;

/**
 * Maps the media to the fields CanPlayMediaInteractor checks: the blocked flag, the channel's
 * globo videos id (matched against the user's packages) and the content rating.
 */
class CanPlayMediaEntityMapper {

    static MediaEntity from(Media media, boolean isLive) {
        MediaEntity entity = new MediaEntity();
        entity.idGloboVideos = media.getId_globo_videos();
        entity.isLive = isLive;
        entity.isBlocked = media.isBlocked();

        // Without a channel the id stays 0, which no package holds.
        if (media.getChannel() != null && media.getChannel().getId_globo_videos() != null) {
            entity.channelId = media.getChannel().getId_globo_videos();
        }

        // A rating that can't be read is left null, which the parental check treats as missing.
        try {
            entity.contentRating = new ContentRatingEntity(media.getContent_rating());
        } catch (ContentRatingFormatException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
