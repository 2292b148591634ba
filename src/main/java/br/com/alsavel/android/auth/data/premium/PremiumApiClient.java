/*
 * Calls the premium endpoints through one Retrofit service built against URL.API_BASE with a Gson
 * converter. There are two requests, each in a queued form and a blocking form. The first lists
 * the premium entries for the client id given at construction. The second fetches one product by
 * slug, and that request does not send the client id. In every method a 2xx reply yields the
 * parsed body, and any other status becomes an error whose message is "code " plus the status.
 */
package br.com.alsavel.android.auth.data.premium;

import android.support.annotation.NonNull;

import br.com.alsavel.android.auth.data.premium.premium.PremiumCallback;
import br.com.alsavel.android.auth.data.premium.premium.PremiumResponse;
import br.com.alsavel.android.auth.data.premium.product.PremiumProduct;
import br.com.alsavel.android.auth.data.premium.product.PremiumProductCallback;
import br.com.alsavel.android.auth.domain.authentication.URL;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PremiumApiClient {

    private final String clientId;
    private final PremiumService service;

    /**
     * A new Retrofit instance and PremiumService proxy are built for each PremiumApiClient, so
     * hold on to one client instead of creating one per call.
     */
    public PremiumApiClient(String clientId) {
        this.clientId = clientId;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL.API_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        this.service = retrofit.create(PremiumService.class);
    }

    /**
     * The reply arrives on PremiumCallback. Transport errors and non-2xx statuses both reach
     * onFailure, so callers handle a single failure path.
     */
    public void getPremiumAsync(@NonNull final PremiumCallback callback) {
        Call<PremiumResponse> call = service.getPremiums(clientId);
        call.enqueue(new Callback<PremiumResponse>() {
            @Override
            public void onResponse(Call<PremiumResponse> call, Response<PremiumResponse> response) {
                // On success the body can still be null if the server sent an empty reply. A 500
                // reply, for example, reaches onFailure as "code 500".
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onFailure(new Throwable("code " + response.code()));
            }

            @Override
            public void onFailure(Call<PremiumResponse> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Blocking version of getPremiumAsync; execute must run off the Android main thread, and a
     * non-2xx reply throws IOException instead of returning.
     */
    public PremiumResponse getPremium() throws IOException {
        Call<PremiumResponse> call = service.getPremiums(clientId);
        Response<PremiumResponse> resp = call.execute();
        if (resp.isSuccessful()) return resp.body();
        else throw new IOException("code " + resp.code());
    }

    /**
     * The slug goes into the URL path, so a slug taken from a Premium entry in a list reply can be
     * used to open that entry's product.
     */
    public void getPremiumProductAsync(@NonNull String slug, @NonNull final PremiumProductCallback callback) {
        Call<PremiumProduct> call = service.getPremiumProduct(slug);
        call.enqueue(new Callback<PremiumProduct>() {
            @Override
            public void onResponse(Call<PremiumProduct> call, Response<PremiumProduct> response) {
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onFailure(new Throwable("code " + response.code()));
            }

            @Override
            public void onFailure(Call<PremiumProduct> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Blocking version of getPremiumProductAsync; a non-2xx status raises IOException, for example
     * "code 404" when no product matches the slug.
     */
    public PremiumProduct getPremiumProduct(@NonNull String slug) throws IOException {
        Call<PremiumProduct> call = service.getPremiumProduct(slug);
        Response<PremiumProduct> resp = call.execute();
        if (resp.isSuccessful()) return resp.body();
        else throw new IOException("code " + resp.code());
    }
}
