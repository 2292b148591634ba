/*
 * Requests the tracks for an optional event through the API client and delivers them to a
 * GetTrackNameCallback as TrackNameEntity objects built by TrackNameEntityMapper. A null body or
 * null result list is reported as a failure, and transport errors are forwarded unchanged.
 */
package telvelin.globo.com.globosatplay.data.tracks.trackname;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.TracksModelRest;

import telvelin.globo.com.globosatplay.domain.tracks.trackname.GetTrackNameCallback;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.TrackNameRepositoryContract;

public class TrackNameRepository implements TrackNameRepositoryContract {

    private final ApiClient mApi;

    public TrackNameRepository(ApiClient api) {
        this.mApi = api;
    }

    @Override
    public void getTracksNames(@Nullable Integer eventId, @NonNull final GetTrackNameCallback callback) {

        // A null event id is sent as an empty string rather than null; for example, eventId 42
        // becomes "42".
        String idGloboVideos = (eventId != null) ? String.valueOf(eventId) : "";

        mApi.getTracks(idGloboVideos, null, new ApiClient.ApiCallback<TracksModelRest>() {

            @Override
            public void onResponse(TracksModelRest body) {
                // An empty result list still counts as success and yields an empty entity list.
                if (body != null && body.getResults() != null) {
                    callback.onGetTrackNameSuccess(TrackNameEntityMapper.fromTracksModelRest(body.getResults()));
                } else {
                    callback.onGetTrackNameFailure(new Throwable("null track model rest"));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onGetTrackNameFailure(t);
            }
        });
    }
}
