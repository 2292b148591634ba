/*
 * Fetches the featured home content for one product and keeps a JSON copy of it in a local cache.
 * The constructor fixes the product, the token and the cache time. getFeatured first asks Cache
 * for an entry keyed by product. On a hit it parses that entry and answers at once; otherwise it
 * enqueues a Retrofit call and saves the body as JSON before handing it to the callback. HTTP
 * status errors, transport errors and cache parse errors all reach the same callback's onFailure.
 */
package br.com.alsavel.vodapiclient;

import android.util.Log;

import br.com.alsavel.vodapiclient.model.Cache;
import br.com.alsavel.vodapiclient.model.NewFeaturedModelRest;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class ApiClientFeatured {

    private static final String TAG = "ApiClientFeatured";
    private final ApiService service;
    private final String authorizationToken;
    private final String produto;
    /**
     * Passed to Cache.getCache on every lookup; it is set only in the constructor.
     */
    private int cache_time;
    private final Gson gson = new Gson();

    public interface ApiService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, so any path
         * segments in baseUrl are dropped.
         */
        @GET("/home/{produto}/")
        Call<NewFeaturedModelRest> getFeatured(@Header("Authorization") String authorization,
                                               @Path("produto") String produto);
    }

    public ApiClientFeatured(String baseUrl, String produto, String token, int cache_time) {

        // The header value is the lowercase prefix "token " followed by the given token, e.g.
        // "abc" becomes "token abc".
        this.authorizationToken = "token " + token;

        this.cache_time = cache_time;

        this.produto = produto;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(ApiService.class);

    }


    public void getFeatured(final ApiClient.ApiCallback<NewFeaturedModelRest> callback) {

        // The key includes produto, so each product reads and writes its own entry.
        final String key = String.format("getFeatured_%s", produto);
        Cache cache = new Cache().getCache(key, cache_time);

        // A null cache triggers a network request, and a successful body is stored under the key
        // before the callback runs.
        if (cache == null) {

            service.getFeatured(authorizationToken, produto).enqueue(new Callback<NewFeaturedModelRest>() {
                @Override
                public void onResponse(Call<NewFeaturedModelRest> call, Response<NewFeaturedModelRest> response) {

                    // A non-2xx status reports an Exception such as "HTTP 500" and returns before
                    // anything is saved, so error responses never overwrite the cached entry.
                    if (!response.isSuccessful()) {
                        callback.onFailure(new Exception("HTTP " + response.code()));
                        return;
                    }

                    //Cacheando os dados
                    new Cache(key, gson.toJson(response.body()))._save();

                    callback.onResponse(response.body());

                }

                @Override
                public void onFailure(Call<NewFeaturedModelRest> call, Throwable t) {
                    callback.onFailure(t);
                }
            });

        } else {

            // This branch runs on the caller's thread before getFeatured returns, unlike the
            // enqueued network branch. The try also covers the callback itself, so an exception
            // thrown inside onResponse is routed to onFailure.
            try {
                //Retornando o cacheado
                callback.onResponse(gson.fromJson(cache.value, NewFeaturedModelRest.class));

            } catch (Exception e) {
                callback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");

            }

        }

    }


}
