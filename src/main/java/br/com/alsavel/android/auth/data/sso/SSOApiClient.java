/*
 * Implements the SSO repository over HTTP. The constructor builds a Retrofit service with Gson
 * conversion against URL.BASE, and both calls send the stored clientID and duID as query
 * parameters. Check results reach the caller's callback asynchronously, while logout is sent and
 * its outcome ignored.
 */
package br.com.alsavel.android.auth.data.sso;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.authentication.URL;
import br.com.alsavel.android.auth.domain.authentication.sso.SSORepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SSOApiClient implements SSORepository {

    private final String clientID;
    private final String duID;

    private SSOService service;

    public SSOApiClient(String clientID, String duID) {
        this.clientID = clientID;
        this.duID = duID;

        // URL.BASE is read here, so URL.init must have run first; Auth.init calls it before it
        // builds the presenter that creates this client.
        service = new Retrofit.Builder()
                .baseUrl(URL.BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SSOService.class);
    }

    @Override
    public void checkSSO(final CheckSSOCallback callback) {
        service.check(clientID, duID).enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                // A non-2xx reply becomes a failure whose message holds only the status code. For
                // example, a 401 gives the message "code 401".
                if (response.isSuccessful()) {
                    callback.onCheckSuccess(response.body());
                } else {
                    callback.onCheckFailure(new Throwable("code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                // Network and conversion errors are passed on unchanged.
                callback.onCheckFailure(t);
            }
        });
    }

    @Override
    public void logoutSSO() {
        // Neither a reply nor a failure is reported to anyone.
        service.logout(clientID, duID).enqueue(new Callback<SSOLogoutResponse>() {
            @Override
            public void onResponse(Call<SSOLogoutResponse> call, Response<SSOLogoutResponse> response) {
                //nothing to do
            }

            @Override
            public void onFailure(Call<SSOLogoutResponse> call, Throwable t) {
                //nothing to do
            }
        });
    }
}
