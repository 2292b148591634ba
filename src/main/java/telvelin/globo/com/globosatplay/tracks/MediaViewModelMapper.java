/*
 * Converts domain entities into MediaViewModel lists for the adapter. Track and media entities
 * give full rows with an uppercased program name and with season/episode text and a readable
 * duration, both built by the static helpers here. Channel cards give image-only rows with an
 * absolute click position. Results are typed as List<Object> so callers can mix them with ad slot
 * objects.
 */
package telvelin.globo.com.globosatplay.tracks;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.cards.ChannelCardEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.tracks.track.TrackEntity;

public class MediaViewModelMapper {
    /**
     * The season is the first argument and the episode the second; season 2, episode 5 gives
     * "Temporada 2 - Episódio 5".
     */
    private static String SEASON = "Temporada %1$s - Episódio %2$s";

    public static List<Object> fromTrackEntity(ArrayList<TrackEntity> trackEntities, MediaViewModelKind kind) {
        List<Object> viewModels = new ArrayList<>();
        for (TrackEntity trackEntity : trackEntities) {
            MediaViewModel item = new MediaViewModel();
            item.cardImageUrl = trackEntity.cardImageUrl;
            item.thumbImageUrl = trackEntity.thumbImageUrl;
            // A null program name becomes empty text rather than null.
            item.program = (trackEntity.programName != null) ? trackEntity.programName.toUpperCase() : "";
            item.episode = trackEntity.mediaName;
            item.color = trackEntity.channelColor;
            item.kind = kind;
            item.seasonEpisodeNumbers = buildSeasonEpisode(trackEntity.seasonNumber, trackEntity.episodeNumber);
            item.duration = formatMediaDuration(trackEntity.mediaDurationInMilli);
            item.isOpen = trackEntity.isOpen;
            viewModels.add(item);
        }
        return viewModels;
    }

    public static List<Object> fromChannelCardEntity(ArrayList<ChannelCardEntity> channelCardEntities, int currentPage, MediaViewModelKind kind) {

        List<Object> viewModels = new ArrayList<>();
        for (ChannelCardEntity cardEntity : channelCardEntities) {

            MediaViewModel item = new MediaViewModel();
            // absolute position across pages of 20 cards
            item.clickPosition = ((currentPage - 1) * 20) + channelCardEntities.indexOf(cardEntity);
            // Only kind, image and click position are set; text fields and color stay null.
            item.kind = kind;
            item.cardImageUrl = cardEntity.image;
            viewModels.add(item);
        }
        return viewModels;
    }

    public static String buildSeasonEpisode(Integer seasonNumber, Integer episodeNumber) {
        // Both numbers are needed; if either is missing the result is empty, which the adapter
        // uses to hide the line.
        if (seasonNumber != null && episodeNumber != null) {
            return String.format(SEASON, seasonNumber, episodeNumber);
        }
        return "";
    }


    public static String formatMediaDuration(Integer milliseconds) {
        if (milliseconds == null) {
            return "--:--";
        }

        // Integer division: 999 ms becomes 0 seconds and so shows "--:--".
        Integer seconds = milliseconds / 1000;
        if(seconds <= 0){
            return "--:--";
        }

        // Anything from 1 to 60 seconds shows as "1 min".
        if(seconds <= 60){
            return "1 min";
        }

        // Minutes round down, so 150 s gives "2 min". From 60 minutes on, hours and the remaining
        // minutes are shown: 5,430,000 ms is 90 min, giving "1h 30 min", and exactly one hour
        // gives "1h 0 min".
        Integer minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + " min";
        }

        return (minutes / 60) + "h " + (minutes % 60) + " min";
    }

    public static List<Object> fromMediaEntity(List<MediaEntity> mediaEntities, MediaViewModelKind kind) {
        List<Object> viewModels = new ArrayList<>();
        for (MediaEntity mediaEntity : mediaEntities) {
            MediaViewModel item = new MediaViewModel();
            // Media rows have no card image, so a card layout shows its placeholder.
            item.cardImageUrl = null;

            // Movies put their background image in the thumb slot, and every other kind uses its
            // thumbnail.
            switch (mediaEntity.kind) {
                case MOVIE:
                    item.thumbImageUrl = mediaEntity.backgroundImageUrl;
                    break;
                default:
                    item.thumbImageUrl = mediaEntity.thumbImageUrl;
            }

            item.program = (mediaEntity.programName != null) ? mediaEntity.programName.toUpperCase() : "";
            item.episode = mediaEntity.name;
            item.color = mediaEntity.channelColor;
            item.kind = kind;
            item.seasonEpisodeNumbers = buildSeasonEpisode(mediaEntity.seasonNumber, mediaEntity.episodeNumber);
            item.duration = formatMediaDuration(mediaEntity.durationinMilli);
            item.isOpen = mediaEntity.isOpen;
            viewModels.add(item);
        }
        return viewModels;
    }
}
