/*
 * Fetches the device's public IP address. The constructor builds a Retrofit service with a Gson
 * converter for the given base URL. getIp queues one request and reports to the callback.
 */
package telvelin.globo.com.globosatplay.data.ip.apiclient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks an IP echo service (GET /?format=json, answering {"ip": "..."}) for the device's public
 * address. The request is asynchronous.
 */
public class IpApiClient {

    private final IpService service;

    public IpApiClient(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(IpService.class);
    }

    public void getIp(final IpApiCallback callback) {
        // enqueue returns at once. On Android, Retrofit delivers the response to the main thread.
        service.getIp("json").enqueue(new Callback<IpResponse>() {
            @Override
            public void onResponse(Call<IpResponse> call, Response<IpResponse> response) {
                // A successful status with no body still counts as a failure, for example "code
                // 204".
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(new Throwable("code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<IpResponse> call, Throwable t) {
                // Network and conversion errors arrive here; each request ends in exactly one of
                // onSuccess or onFailure.
                callback.onFailure(t);
            }
        });
    }
}
