/*
 * Fetches the episodes of a program through the ApiClient and turns each returned Media into a
 * MediaEntity. The object acts as its own API callback, so getEpisode saves the caller's callback
 * in a field and onResponse or onFailure later report through it. The saved callback is shared,
 * which means each response goes to the callback of the most recent getEpisode call.
 */
package telvelin.globo.com.globosatplay.data.episodes;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.MediaModelRest;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.domain.getepisodes.EpisodesRepositoryContract;
import telvelin.globo.com.globosatplay.domain.getepisodes.GetEpisodesCallback;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class EpisodesRepository implements EpisodesRepositoryContract, ApiClient.ApiCallback<MediaModelRest> {

    private ApiClient mApi;
    /**
     * Set by getEpisode. It must be set before the API answers, because both response paths use it
     * without a null check.
     */
    private GetEpisodesCallback mCallback;

    public EpisodesRepository(ApiClient api) {
        this.mApi = api;
    }

    @Override
    public void getEpisode(int programId, GetEpisodesCallback callback) {
        this.mCallback = callback;
        this.mApi.getEpisodes(1, null, programId, 1, this);
    }

    @Override
    public void onResponse(MediaModelRest response) {

        if (response != null && response.getResults() != null) {
            final ArrayList<MediaEntity> episodes = new ArrayList<>();

            for (Media media : response.getResults()) {
                episodes.add(MediaEntityMapper.fromMediaModelRest(media));
            }
            // The list keeps the order of response.getResults(). An empty result list still counts
            // as success, with an empty list.
            mCallback.onGetEpisodeSuccess(episodes);

        } else {
            // A null response and a response without results are both reported as failure, with a
            // generated Throwable instead of an API error.
            mCallback.onGetEpisodeFailure(new Throwable("Null model rest"));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        mCallback.onGetEpisodeFailure(t);
    }
}
