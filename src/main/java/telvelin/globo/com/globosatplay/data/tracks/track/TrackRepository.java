/*
 * Fetches one page of a track through the API client and reports it to a GetTracksCallback as
 * TrackEntity objects. The response callback maps the results with TrackEntityMapper and derives a
 * has-more flag from the next-page link. Transport errors are passed through unchanged.
 */
package telvelin.globo.com.globosatplay.data.tracks.track;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.TrackMediaModelRest;

import telvelin.globo.com.globosatplay.domain.tracks.track.GetTracksCallback;
import telvelin.globo.com.globosatplay.domain.tracks.track.TrackRepositoryContract;

public class TrackRepository implements TrackRepositoryContract {

    private ApiClient mApi;

    public TrackRepository(ApiClient api){
        this.mApi = api;
    }

    @Override
    public void getTracks(int trackId, int page, final GetTracksCallback callback) {
        mApi.getTrack(trackId, page, new ApiClient.ApiCallback<TrackMediaModelRest>() {

            @Override
            public void onResponse(TrackMediaModelRest body) {
                if (body != null && body.getResults() != null) {
                    // The second argument is true when body.getNext() is non-null, which tells the
                    // caller that another page exists.
                    callback.onGetTrackSuccess(TrackEntityMapper.fromTrackMediaModelRest(body.getResults()), (body.getNext() != null));
                } else {
                    // A null body or result list is reported as a failure, not as an empty page.
                    callback.onGetTrackFailure(new Throwable("Track model rest null"));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onGetTrackFailure(t);
            }
        });
    }
}
