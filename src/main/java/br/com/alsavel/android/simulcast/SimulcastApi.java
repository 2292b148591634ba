/*
 * Wraps a Retrofit client for the simulcast endpoint and offers two calls: an asynchronous one
 * that reports through SimulcastApiCallback and a blocking one that returns the list or throws.
 * Both calls pass the fixed version, the product and the prefixed token, all set once in the
 * constructor, to SimulcastApiService.getSimulcasts.
 */
package br.com.alsavel.android.simulcast;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SimulcastApi {

    private static final String VERSION = "v1";

    private final String authorizationToken;
    private final String product;
    private final SimulcastApiService service;

    public SimulcastApi(String baseUrl, String token, String product) {
        // Prefixes the raw token with the Token scheme, so the token abc is sent in the
        // Authorization header as Token abc.
        this.authorizationToken = "Token " + token;
        this.product = product;
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SimulcastApiService.class);
    }

    /**
     * Retrofit runs the request off the calling thread, and on Android it delivers the callback on
     * the main thread. A non-2xx status becomes onFailure with a Throwable whose message is Code
     * followed by the status, for example Code 401.
     */
    public void getSimulcastAsync(@Nullable String latitude, @Nullable String longitude, @NonNull final SimulcastApiCallback callback) {
        service.getSimulcasts(VERSION, product, authorizationToken, latitude, longitude)
                .enqueue(new Callback<List<Simulcast>>() {
                    @Override
                    public void onResponse(Call<List<Simulcast>> call, Response<List<Simulcast>> response) {
                        if (response.isSuccessful())
                            callback.onSuccess(response.body());
                        else
                            callback.onFailure(new Throwable("Code " + response.code()));
                    }

                    @Override
                    public void onFailure(Call<List<Simulcast>> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Blocks the calling thread, so on Android it must not run on the main thread. A non-2xx
     * status throws an IOException with the same Code message, and network errors also surface as
     * IOException.
     */
    public List<Simulcast> getSimulcast(@Nullable String latitude, @Nullable String longitude) throws IOException {
        Response<List<Simulcast>> response = service.getSimulcasts(VERSION, product, authorizationToken, latitude, longitude).execute();
        if (response.isSuccessful())
            return response.body();
        else
            throw new IOException("Code " + response.code());
    }

}
