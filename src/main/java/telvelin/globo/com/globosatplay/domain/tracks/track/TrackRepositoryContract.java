/*
 * Loads one page of tracks for a track id and answers through the given callback.
 */
package telvelin.globo.com.globosatplay.domain.tracks.track;

public interface TrackRepositoryContract {

    void getTracks(int trackId, int page, GetTracksCallback callback);

}
