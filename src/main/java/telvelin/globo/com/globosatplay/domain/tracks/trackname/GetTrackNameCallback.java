/*
 * Receives the track names found for a channel, or the error that stopped the lookup.
 */
package telvelin.globo.com.globosatplay.domain.tracks.trackname;

import java.util.ArrayList;

public interface GetTrackNameCallback {

    void onGetTrackNameSuccess(ArrayList<TrackNameEntity> trackNameEntities);

    void onGetTrackNameFailure(Throwable error);

}
