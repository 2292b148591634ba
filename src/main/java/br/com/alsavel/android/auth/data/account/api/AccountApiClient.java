/*
 * Exchanges an authorization code for an Account by calling the token endpoint through Retrofit,
 * and reports the outcome to a GetAccountCallback. The constructor builds one Retrofit instance
 * with Gson conversion and creates the AccountService proxy once. Each getAccountAsync call then
 * reuses that proxy to queue one request, and the callback receives either the parsed body or a
 * Throwable.
 */
package br.com.alsavel.android.auth.data.account.api;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.authentication.URL;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountCallback;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AccountApiClient implements GetAccountRepository {

    /**
     * Retrofit-generated proxy for AccountService, created once in the constructor and shared by
     * every call to getAccountAsync.
     */
    private final AccountService service;

    public AccountApiClient() {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL.TOKEN_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(AccountService.class);
    }

    @Override
    public void getAccountAsync(final String code, final GetAccountCallback callback) {
        // Grant type and redirect URI are fixed, so only code varies between calls. enqueue runs
        // the request in the background, so this method returns before either callback method
        // fires.
        service.getAccount("authorization_code", code, "http://auth.response.com")
                .enqueue(new Callback<Account>() {
                    @Override
                    public void onResponse(Call<Account> call, Response<Account> response) {
                        // A non-2xx status still arrives in onResponse, so it is turned into a
                        // failure whose message carries the HTTP status, for example "code 401".
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new Throwable("code " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Account> call, Throwable throwable) {
                        // Network and body-conversion errors are handed to the callback unchanged.
                        callback.onFailure(throwable);
                    }
                });
    }
}
