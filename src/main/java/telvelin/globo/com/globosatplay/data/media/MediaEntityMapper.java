package telvelin.globo.com.globosatplay.data.media;

import android.graphics.Color;

import br.com.alsavel.vodapiclient.entity.Channel;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;

/**
 * Converts media from the video API into domain media entities, one at a time or as a list,
 * flattening the nested season, program and channel data into a single entity. Ids, duration and
 * numbers equal to zero are stored as null, meaning absent. The channel color string is parsed
 * into a color int, with white as the fallback.
 */
public class MediaEntityMapper {

    static List<MediaEntity> fromMediasModelRest(final List<Media> medias) {

        // A null list returns an empty list; otherwise the output keeps the input order.
        List<MediaEntity> mediaEntes = new ArrayList<>();

        if(medias != null) {
            for (Media media : medias) {
                mediaEntes.add(fromMediaModelRest(media));
            }
        }

        return mediaEntes;
    }

    public static MediaEntity fromMediaModelRest(final Media media) {

        // The media argument is dereferenced right away, so it must not be null.
        MediaEntity mediaEntity = new MediaEntity();

        mediaEntity.name = media.getTitle();
        mediaEntity.slug = media.getSlug();
        // A null kind stays null instead of being passed to MediaKind.getKind.
        mediaEntity.kind = media.getKind() != null ? MediaKind.getKind(media.getKind()) : null;
        mediaEntity.backgroundImageUrl = media.getBackground_image();
        mediaEntity.thumbImageUrl = media.getThumb_image();
        // Zero counts as absent: an id_cms of 0 gives a null idCms, while 123 is kept as 123.
        mediaEntity.idCms = (media.getId_cms() != 0) ? media.getId_cms() : null;
        mediaEntity.idGloboVideos = (media.getId_globo_videos() != 0) ? media.getId_globo_videos() : null;
        mediaEntity.durationinMilli = (media.getDuration_in_milliseconds() != 0) ? media.getDuration_in_milliseconds() : null;
        mediaEntity.categories = media.getCategories();
        mediaEntity.episodeNumber = (media.getNumber() != 0) ? media.getNumber() : null;
        // The blocked flag is inverted, so an unblocked media is marked open.
        mediaEntity.isOpen = !media.isBlocked();
        mediaEntity.exhibition_date = media.getExhibition_date();

        // Without a season, seasonNumber is not assigned and keeps the entity's default.
        if(media.getSeason() != null) {
            mediaEntity.seasonNumber = (media.getSeason().getNumber() != 0) ? media.getSeason().getNumber() : null;
        }

        if(media.getProgram() != null) {
            Program program = media.getProgram();
            mediaEntity.programName = program.getTitle();
            mediaEntity.programId = (program.getId() != 0) ? program.getId() : null;
            mediaEntity.programIsLinear = program.isLinear();
            mediaEntity.programSlug = program.getSlug();
        }

        if(media.getChannel() != null) {
            Channel channel = media.getChannel();
            // Unlike the other ids, the channel's video id is copied without turning zero into
            // null.
            mediaEntity.channelId = channel.getId_globo_videos();
            mediaEntity.channelName = channel.getTitle();
            mediaEntity.channelSlug = channel.getSlug();

            try {
                // A null or empty color falls back to white. A color string that cannot be
                // parsed also falls back to white.
                mediaEntity.channelColor = (channel.getColor() != null && !channel.getColor().isEmpty()) ? Color.parseColor(channel.getColor()) : Color.WHITE;
            } catch (StringIndexOutOfBoundsException | IllegalArgumentException e) {
                mediaEntity.channelColor = Color.WHITE;
            }
        }

        return mediaEntity;
    }
}
