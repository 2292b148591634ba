/*
 * Declares the Retrofit GET requests for the premium list, filtered by the client_id query
 * parameter, and for a single product whose slug fills the {slug} path segment.
 */
package br.com.alsavel.android.auth.data.premium;

import br.com.alsavel.android.auth.data.premium.premium.PremiumResponse;
import br.com.alsavel.android.auth.data.premium.product.PremiumProduct;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PremiumService {
    @GET("/oauth/relacionados/")
    Call<PremiumResponse> getPremiums(@Query("client_id") String clientId);

    @GET("/oauth/produtos/{slug}/")
    Call<PremiumProduct> getPremiumProduct(@Path("slug") String slug);
}
