/*
 * Wraps a Retrofit client that posts requests to link a channel to a named user or to unlink it.
 * The constructor builds the base URL from a host, an environment segment and the app name. It
 * also prefixes the token and creates the service, once per instance. associate and disassociate
 * then enqueue asynchronous calls that only log the response body or the failure. Both calls send
 * the same authorization header and the same three query parameters.
 */
package com.example.urbanairshipapi;

import android.support.annotation.NonNull;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UrbanAirshipApi {

    private static final String TAG = "UrbanAirshipApi";
    private static final String QA_BASE_URL = "https://qa1-api-urban-airship.example";

    private final UrbanAirshipService mService;
    private final String mAuthorizationToken;

    public UrbanAirshipApi(@NonNull String baseUrl,
                           @NonNull String authorizationToken,
                           String appName,
                           UrbanAirshipEnvironment environment,
                           ApiEnvironment apiEnvironment) {
        // Stored with the "Token " prefix, so every request sends it unchanged as the
        // Authorization header.
        mAuthorizationToken = "Token " + authorizationToken;
        // Any value other than DEV, including null, selects the prod path segment.
        String launchedEnvironment = environment == UrbanAirshipEnvironment.DEV ? "dev" : "prod";
        // With QA the supplied baseUrl is ignored; any other value, including null, uses baseUrl.
        String defaultEnvironment = apiEnvironment == ApiEnvironment.QA ? QA_BASE_URL : baseUrl;
        // The trailing slash matters because Retrofit resolves relative endpoint paths against
        // this base. For example, host/dev/myApp/ plus associate gives host/dev/myApp/associate.
        // Without the slash, Retrofit's builder rejects the URL.
        String apiUrl = defaultEnvironment +
                "/" + launchedEnvironment +
                "/" + appName +
                "/";
        Log.d(TAG, "URL: \n" + apiUrl);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The service is built once here and reused by both request methods.
        mService = retrofit.create(UrbanAirshipService.class);
    }

    /**
     * Returns at once; the outcome arrives on Retrofit's callback and is only logged, so callers
     * get no success or error signal.
     */
    public void associate(String channelId, String deviceType, String namedUserId) {
        Call<Object> callAssociate = mService.associateUser(mAuthorizationToken, channelId, deviceType, namedUserId);
        callAssociate.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Retrofit leaves the body null for non-2xx responses, so error statuses produce
                // no log here.
                if (response.body() != null) {
                    Log.d(TAG, "|Associate| Response: \n" + response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.d(TAG, "|Associate| onFailure: \n" + t.toString());
            }
        });
    }

    /**
     * Same flow as associate, but it posts to the disassociate endpoint.
     */
    public void disassociate(String channelId, String deviceType, String namedUserId) {
        Call<Object> callAssociate = mService.disassociateUser(mAuthorizationToken, channelId, deviceType, namedUserId);
        callAssociate.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.body() != null) {
                    Log.d(TAG, "|Disassociate| Response: \n" + response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.d(TAG, "|Disassociate| onFailure: \n" + t.toString());
            }
        });
    }

    /**
     * The identifiers travel as query parameters, not as a request body. Object lets Gson accept
     * any JSON shape in the reply.
     */
    private interface UrbanAirshipService {
        @POST("associate")
        Call<Object> associateUser(@Header("Authorization") String authorizationToken,
                                   @Query("channel_id") String channelId,
                                   @Query("device_type") String deviceType,
                                   @Query("named_user_id") String namedUserId);

        @POST("disassociate")
        Call<Object> disassociateUser(@Header("Authorization") String authorizationToken,
                                   @Query("channel_id") String channelId,
                                   @Query("device_type") String deviceType,
                                   @Query("named_user_id") String namedUserId);
    }
}
