/*
 * Maps API Track objects to TrackNameEntity objects one to one and keeps their order. A null title
 * becomes an empty string, and a null kind stays null instead of going through MediaKind.getKind.
 */
package telvelin.globo.com.globosatplay.data.tracks.trackname;

import br.com.alsavel.vodapiclient.entity.Track;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.TrackNameEntity;

class TrackNameEntityMapper {

    static ArrayList<TrackNameEntity> fromTracksModelRest (ArrayList<Track> trackList){

        ArrayList<TrackNameEntity> trackEntityList = new ArrayList<>();

        // A null input list throws NullPointerException when the loop starts.
        for(Track track : trackList){
            TrackNameEntity trackNameEntity = new TrackNameEntity();
            trackNameEntity.id = track.getId();
            trackNameEntity.title = (track.getTitle() != null) ? track.getTitle() : "";
            trackNameEntity.kind = (track.getKind() != null) ? MediaKind.getKind(track.getKind()) : null;

            trackEntityList.add(trackNameEntity);
        }

        return trackEntityList;
    }
}
