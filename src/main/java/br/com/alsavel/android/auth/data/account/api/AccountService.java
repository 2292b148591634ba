/*
 * Declares the one Retrofit GET request to the token path, which sends grant type, code and
 * redirect URI as query parameters and expects an Account body.
 */
package br.com.alsavel.android.auth.data.account.api;

import br.com.alsavel.android.auth.data.account.entity.Account;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface AccountService {

    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL,
     * dropping any path segment the base URL carries.
     */
    @GET("/oauth/token/")
    Call<Account> getAccount(
            @Query("grant_type") String grantType,
            @Query("code") String code,
            @Query("redirect_uri") String redirectURI);
}
