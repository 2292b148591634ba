/*
 * Loads the track names for a category id and answers through the given callback.
 */
package telvelin.globo.com.globosatplay.domain.tracks.trackname;

public interface TrackNameRepositoryContract {

    void getTracksNames(Integer categoryIdCms, GetTrackNameCallback callback);

}
