/*
 * Fetches a single media by its video id and acts as its own API callback, mapping the first
 * result into a domain entity. The caller's callback is kept in a field between request and
 * response, so each call replaces it, and every response is reported to the callback set by the
 * latest call.
 */
package telvelin.globo.com.globosatplay.data.media;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;

import telvelin.globo.com.globosatplay.domain.deeplink.gotovideo.GetMediaCallback;
import telvelin.globo.com.globosatplay.domain.deeplink.gotovideo.MediaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public class MediaRepository implements MediaRepositoryContract, ApiClient.ApiCallback<MediaAllKindModelRest> {

    private ApiClient mApi;
    private GetMediaCallback mCallback;

    public MediaRepository(final ApiClient mApi) {

        this.mApi = mApi;
    }

    @Override
    public void getMediaByIdGloboVideos(Integer idGloboVideos, GetMediaCallback callback) {

        this.mCallback = callback;

        // Passing this object makes onResponse or onFailure below handle the outcome.
        this.mApi.getMedia(idGloboVideos, this);
    }

    @Override
    public void onResponse(final MediaAllKindModelRest response) {

        // A null response, null results or an empty result list are all reported as a failure.
        if(response != null && response.getResults() != null && !response.getResults().isEmpty()) {

            // Only the first result is mapped; any further results are ignored.
            MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest((Media) response.getResults().get(0));
            this.mCallback.onGetMediaSuccess(mediaEntity);
        } else {
            this.mCallback.onGetMediaFailure(new Throwable("response null"));
        }
    }

    @Override
    public void onFailure(Throwable error) {

        this.mCallback.onGetMediaFailure(error);
    }
}
