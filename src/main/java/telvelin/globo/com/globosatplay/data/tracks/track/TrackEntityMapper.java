/*
 * Converts a list of track items from the video API client into domain TrackEntity objects, one
 * per item and in the same order. Fields shared by every item come from its nested media and that
 * media's channel. Then the item's kind, resolved through MediaKind, picks which nested object
 * supplies images, program name and program id. Items with no media or no kind are still added,
 * with the fields those parts would fill left at their defaults. TrackRepository calls this from
 * its response callback.
 */
package telvelin.globo.com.globosatplay.data.tracks.track;

import android.graphics.Color;

import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.TrackMedia;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.domain.tracks.track.TrackEntity;

class TrackEntityMapper {

    /**
     * Builds the result in a new list. An empty input yields an empty list, and a null input list
     * throws NullPointerException as soon as the loop starts.
     */
    static ArrayList<TrackEntity> fromTrackMediaModelRest (ArrayList<TrackMedia> trackMediaList){

        ArrayList<TrackEntity> trackEntities = new ArrayList<>();

        for(TrackMedia trackMedia : trackMediaList){
            TrackEntity trackEntity = new TrackEntity();

            trackEntity.idGloboVideos = trackMedia.getId_globo_videos();

            if (trackMedia.getMedia() != null) {
                trackEntity.mediaIdGloboVideos = trackMedia.getMedia().getId_globo_videos();
                trackEntity.mediaIdCms = trackMedia.getMedia().getId_cms();
                trackEntity.mediaDurationInMilli = trackMedia.getMedia().getDuration_in_milliseconds();
                trackEntity.mediaName = trackMedia.getMedia().getTitle();
                // The season number is set to null when the media has no season object.
                trackEntity.seasonNumber = (trackMedia.getMedia().getSeason() != null) ? trackMedia.getMedia().getSeason().getNumber() : null;
                trackEntity.episodeNumber = trackMedia.getMedia().getNumber();
                // isOpen is the inverse of the media's blocked flag.
                trackEntity.isOpen = !trackMedia.getMedia().isBlocked();

                if (trackMedia.getMedia().getChannel() != null) {
                    // A missing, empty or unparsable color falls back to white.
                    try {
                        trackEntity.channelColor = (trackMedia.getMedia().getChannel().getColor() != null && !trackMedia.getMedia().getChannel().getColor().isEmpty()) ? Color.parseColor(trackMedia.getMedia().getChannel().getColor()) : Color.WHITE;
                    } catch (IllegalArgumentException e) {
                        trackEntity.channelColor = Color.WHITE;
                    }
                    trackEntity.channelName = trackMedia.getMedia().getChannel().getTitle();
                } else {
                    // Without a channel, the color is white and the channel name is an empty
                    // string, the same color used for a missing or bad color value.
                    trackEntity.channelColor = Color.WHITE;
                    trackEntity.channelName = "";
                }
            }

            if (trackMedia.getKind() != null) {
                // Any kind not matched by a case below leaves the image and program fields unset.
                trackEntity.mediaKind = MediaKind.getKind(trackMedia.getKind());

                switch (trackEntity.mediaKind) {
                    case EPISODES: {
                        if (trackMedia.getMedia() != null) {
                            // Episodes take the thumbnail from the media's cropped image, and the
                            // card image, program name and program id from the media's program.
                            trackEntity.thumbImageUrl = trackMedia.getMedia().getImage_cropped();

                            if (trackMedia.getMedia().getProgram() != null) {
                                trackEntity.cardImageUrl = trackMedia.getMedia().getProgram().getPoster_image();
                                trackEntity.programName = trackMedia.getMedia().getProgram().getTitle();
                                trackEntity.programId = trackMedia.getMedia().getProgram().getId();
                            }
                        }
                        break;
                    }

                    case PROGRAM: {
                        // Program items read from the item's own program rather than from media.
                        // Here the program's channel title overwrites any channel name set above
                        // from the media channel. When the program has no channel, the name
                        // becomes an empty string.
                        if (trackMedia.getProgram() != null) {
                            trackEntity.programName = trackMedia.getProgram().getTitle();
                            trackEntity.thumbImageUrl = trackMedia.getProgram().getBackground_image();
                            trackEntity.cardImageUrl = trackMedia.getProgram().getPoster_image();
                            trackEntity.programId = trackMedia.getProgram().getId();

                            if (trackMedia.getProgram().getChannel() != null)
                                trackEntity.channelName = trackMedia.getProgram().getChannel().getTitle();
                            else
                                trackEntity.channelName = "";
                        }
                        break;
                    }

                    case MOVIE:
                    case SHOW: {
                        if (trackMedia.getMedia() != null) {
                            Media media = trackMedia.getMedia();

                            // Movies and shows prefer the media background image for the thumbnail
                            // and fall back to the thumb image only when it is null, so an empty
                            // background string is kept.
                            trackEntity.thumbImageUrl = (media.getBackground_image() != null) ? media.getBackground_image() : media.getThumb_image();
                            trackEntity.cardImageUrl = media.getCard_image();

                            if (media.getProgram() != null) {
                                trackEntity.programName = media.getProgram().getTitle();
                                trackEntity.programId = media.getProgram().getId();
                            }
                        }
                        break;
                    }
                }
            }
            // The entity is added even when media or kind were missing, so the output list has one
            // entry per input item.
            trackEntities.add(trackEntity);
        }
        return trackEntities;
    }
}
