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
	 * An API callback of its own for each request, reporting to that request's callback.
	 */
	private static ApiClient.ApiCallback<NewFeaturedModelRest> apiCallback(final GetFeaturedCallback callback) {
		return new ApiClient.ApiCallback<NewFeaturedModelRest>() {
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
	}

	public GetFeaturedRepository(ApiClientFeatured apiClientFeatured) {
		this.apiClientFeatured = apiClientFeatured;
	}

	@Override
	public void getFeatured(GetFeaturedCallback callback) {
		// Each request gets its own API callback, so a later call cannot replace the callback
		// of a request that is still in flight.
		this.apiClientFeatured.getFeatured(apiCallback(callback));
	}
}
