package telvelin.globo.com.globosatplay.data.media;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.media.GetMediasCallback;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.media.MediasRepositoryContract;

/**
 * Loads one page of media for the given ids and acts as its own API callback.
 */
public class MediasRepository implements MediasRepositoryContract, ApiClient.ApiCallback<MediaAllKindModelRest> {

    private ApiClient mApi;
    private GetMediasCallback mCallback;

    public MediasRepository(final ApiClient mApi) {

        this.mApi = mApi;
    }

    @Override
    public void getMedias(List<String> ids, Integer page, GetMediasCallback callback) {

        this.mCallback = callback;

        // The API takes page before ids, which is the reverse of this method's parameter order.
        this.mApi.getMedias(page, ids, this);
    }

    @Override
    public void onResponse(final MediaAllKindModelRest response) {

        // Null results count as a failure, but an empty list is reported as a success with no
        // media.
        if(response != null && response.getResults() != null) {

            List<MediaEntity> medias = MediaEntityMapper.fromMediasModelRest(response.getResults());
            // More pages exist exactly when the response carries a non-null next link.
            boolean nextPage = response.getNext() != null;

            this.mCallback.onGetMediaSuccess(medias, nextPage);
        } else {
            this.mCallback.onGetMediaFailure(new Throwable("null"));
        }
    }

    @Override
    public void onFailure(Throwable error) {

        this.mCallback.onGetMediaFailure(error);
    }
}
