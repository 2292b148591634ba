/*
 * Receives one page of tracks with a flag marking the last page, or the error that stopped the
 * fetch.
 */
package telvelin.globo.com.globosatplay.domain.tracks.track;

import java.util.ArrayList;

public interface GetTracksCallback {

    void onGetTrackSuccess(ArrayList<TrackEntity> entities, boolean lastPage);

    void onGetTrackFailure(Throwable error);

}
