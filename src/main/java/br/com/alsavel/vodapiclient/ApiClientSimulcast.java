/*
 * Deprecated client that fetches simulcast listings from the single "globosatplay" endpoint,
 * optionally narrowed by latitude and longitude. The constructor builds one Retrofit service with
 * Gson conversion and a "token "-prefixed Authorization value. Each public getSimulcasts overload
 * enqueues one call and adapts Retrofit's callback to this class's own ApiCallback. A response
 * reaches onResponse only when it carries a non-null body; everything else, including transport
 * errors, goes to onFailure.
 */
package br.com.alsavel.vodapiclient;

import br.com.alsavel.vodapiclient.model.SimulcastModelRest;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Api Simulcast client
 */
@Deprecated
public class ApiClientSimulcast {
    private final ApiSimulcastService service;
    private final Retrofit retrofit;
    private final String authorizationToken;

    /**
     * Api callback
     *
     * @param <T> type of resquest
     */
    @Deprecated
    public interface ApiCallback<T> {
        void onResponse(T response);
        void onFailure(Throwable t);
    }

    /**
     * Simulcast service
     */
    @Deprecated
    public interface ApiSimulcastService {

        /**
         * Both methods hit the same relative path; the second overload adds latitude and longitude
         * as query parameters.
         */
        @GET("globosatplay")
        Call<SimulcastModelRest> getSimulcasts(@Header("Authorization") String authorization);

        @GET("globosatplay")
        Call<SimulcastModelRest> getSimulcasts(@Header("Authorization") String authorization, @Query("latitude") String latitude, @Query("longitude") String longitude);

    }

    /**
     * Constructor of api simulcast clien
     * @param baseUrl base url of api
     * @param authorizationToken authorization token
     */
    @Deprecated
    public ApiClientSimulcast(String baseUrl, String authorizationToken) {

        this.authorizationToken = "token " + authorizationToken;

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(ApiSimulcastService.class);

    }

    @Deprecated
    public void getSimulcasts(float latitude, float longitude, final ApiCallback<SimulcastModelRest> callback) {

        // Locale.US keeps a period as the decimal separator whatever the device locale is, and
        // %.3f rounds to three places, e.g. -23.55052f becomes "-23.551".
        final String lat = String.format(Locale.US, "%.3f", latitude);
        final String llng = String.format(Locale.US, "%.3f", longitude);

        service.getSimulcasts(authorizationToken, lat, llng).enqueue(new Callback<SimulcastModelRest>() {
            @Override
            public void onResponse(Call<SimulcastModelRest> call, Response<SimulcastModelRest> response) {

                // Retrofit returns a null body for non-2xx statuses, so HTTP errors also land in
                // the else branch with this generic message instead of the status code.
                if (response != null && response.body() != null) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable("Null response / response body"));
                }

            }

            @Override
            public void onFailure(Call<SimulcastModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    @Deprecated
    public void getSimulcasts(final ApiCallback<SimulcastModelRest> callback) {

        // Same response handling as the located overload, but no latitude or longitude query
        // parameters are sent.
        service.getSimulcasts(authorizationToken).enqueue(new Callback<SimulcastModelRest>() {
            @Override
            public void onResponse(Call<SimulcastModelRest> call, Response<SimulcastModelRest> response) {

                if (response != null && response.body() != null) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable("Null response / response body"));
                }

            }

            @Override
            public void onFailure(Call<SimulcastModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

}
