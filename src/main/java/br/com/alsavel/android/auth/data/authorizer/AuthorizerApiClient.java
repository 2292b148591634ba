/*
 * Fetches the list of authorizers for one client id through a Retrofit service built against
 * URL.API_BASE with a Gson converter. The client id is fixed at construction and sent with every
 * request. getAuthorizersAsync queues the call and reports through AuthorizerApiClientCallback.
 * getAuthorizers blocks and returns the list or throws. Both turn a non-2xx reply into an error
 * that carries the status code.
 */
package br.com.alsavel.android.auth.data.authorizer;

import br.com.alsavel.android.auth.domain.authentication.URL;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthorizerApiClient {

    private final String clientId;
    private final AuthorizerService service;

    /**
     * Builds a new Retrofit instance and service proxy for each client object, so reuse one client
     * rather than creating one per request.
     */
    public AuthorizerApiClient(String clientId) {
        this.clientId = clientId;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL.API_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        this.service = retrofit.create(AuthorizerService.class);
    }

    /**
     * Retrofit runs the request off the calling thread and, on Android, delivers these callbacks
     * on the main thread.
     */
    public void getAuthorizersAsync(final AuthorizerApiClientCallback callback) {
        Call<List<Authorizer>> call = service.getAuthorizers(clientId);
        call.enqueue(new Callback<List<Authorizer>>() {
            @Override
            public void onResponse(Call<List<Authorizer>> call, Response<List<Authorizer>> response) {
                // A 2xx reply passes its body through, and that body can be null for an empty
                // reply. Any other status becomes a Throwable whose message is the code, for
                // example a 404 gives "code 404".
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onFailure(new Throwable("code " + response.code()));
            }

            @Override
            public void onFailure(Call<List<Authorizer>> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * execute blocks the calling thread, and Android throws NetworkOnMainThreadException if this
     * runs on the main thread.
     */
    public List<Authorizer> getAuthorizers() throws IOException {
        Call<List<Authorizer>> call = service.getAuthorizers(clientId);
        Response<List<Authorizer>> resp = call.execute();
        if (resp.isSuccessful()) return resp.body();
        else throw new IOException("code " + resp.code());
    }
}
