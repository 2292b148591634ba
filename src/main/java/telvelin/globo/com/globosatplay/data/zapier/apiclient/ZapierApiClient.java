/*
 * Wraps the Retrofit form-post service. The constructor builds a Retrofit instance for one base
 * URL with a Gson converter. sendError spreads a ZapierParams into form fields, queues the call,
 * and reduces the outcome to the two ZapierApiClientCallback methods.
 */
package telvelin.globo.com.globosatplay.data.zapier.apiclient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZapierApiClient {

    private final ZapierService service;

    public ZapierApiClient(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(ZapierService.class);
    }

    public void sendError(final String zapierProductId, final ZapierParams params, final ZapierApiClientCallback callback) {

        // Arguments are positional and must follow ZapierService's order; for example, isRooted
        // lands in so_unlocked.
        Call<ZapierResponse> call = service.sendError(
                zapierProductId,
                params.duid,
                params.soName,
                params.soVersion,
                params.isRooted,
                params.ip,
                params.deviceModel,
                params.appVersion,
                params.profileEmail,
                params.profilePeid,
                params.profileUeid,
                params.profileName,
                params.autorizerName,
                params.message,
                params.email,
                params.subject);



        // enqueue returns immediately; one of the two methods below runs later.
        call.enqueue(new Callback<ZapierResponse>() {
            @Override
            public void onResponse(Call<ZapierResponse> call, Response<ZapierResponse> response) {
                // isSuccessful means a 2xx code. The parsed body is passed on as it is and may be
                // null, for example on a 204.
                if (response.isSuccessful()) {
                    ZapierResponse zapierResponse = response.body();
                    callback.onSuccess(zapierResponse);
                } else {
                    // A 500 reply becomes a Throwable with the message "code 500"; the error body
                    // is not read.
                    callback.onFailure(new Throwable("code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ZapierResponse> call, Throwable t) {
                // Receives transport errors and Gson conversion errors unchanged.
                callback.onFailure(t);
            }
        });
    }

}
