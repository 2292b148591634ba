package telvelin.globo.com.globosatplay.data.featured;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.ApiClientFeatured;
import br.com.alsavel.vodapiclient.model.NewFeaturedModelRest;

import telvelin.globo.com.globosatplay.domain.featured.FeaturedEntity;
import telvelin.globo.com.globosatplay.domain.featured.get.GetFeaturedCallback;
import telvelin.globo.com.globosatplay.domain.featured.get.GetFeaturedRepositoryContract;

/**
 * Adapts the callback-based featured API to the domain callback, mapping the response on success.
 */
public class GetFeaturedRepository implements GetFeaturedRepositoryContract {

	private static final String TAG = "featured_repository";

	private final ApiClientFeatured apiClientFeatured;

	/**
	 * Holds the callback from the latest getFeatured call; the shared API callback reports to
	 * whichever one is stored here.
	 */
	private GetFeaturedCallback callback;

	private final ApiClient.ApiCallback<NewFeaturedModelRest> apiCallback = new ApiClient.ApiCallback<NewFeaturedModelRest>() {
		@Override
		public void onResponse(NewFeaturedModelRest data) {
			// The mapper returns null when the body or its list is missing, so onSuccess may
			// receive null.
			FeaturedEntity featuredEntity = GetFeaturedRepositoryDataMapper.modelToEntity(data);
			callback.onSuccess(featuredEntity);
		}

		@Override
		public void onFailure(Throwable throwable) {
            callback.onFailure(throwable);
		}
	};

	public GetFeaturedRepository(ApiClientFeatured apiClientFeatured) {
		this.apiClientFeatured = apiClientFeatured;
	}

	@Override
	public void getFeatured(GetFeaturedCallback callback) {
		// The callback must be stored before the request starts, because the API callback reads
		// this field when it fires.
		this.callback = callback;
		this.apiClientFeatured.getFeatured(apiCallback);
	}
}
