/*
 * Declares the two SSO GET endpoints. Both send the client id as "chave" and the duid as "duid".
 */
package br.com.alsavel.android.auth.data.sso;

import br.com.alsavel.android.auth.data.account.entity.Account;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface SSOService {

    /**
     * The leading slash makes Retrofit resolve this path from the root of URL.BASE's host.
     */
    @GET("/oauth/sso/login/")
    Call<Account> check(@Query("chave") String clientId, @Query("duid") String duID);

    @GET("/oauth/sso/logout/")
    Call<SSOLogoutResponse> logout(@Query("chave") String clientId, @Query("duid") String duID);
}
