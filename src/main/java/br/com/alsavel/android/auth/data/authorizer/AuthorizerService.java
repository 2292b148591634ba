/*
 * Declares the Retrofit GET request that lists authorizers, with the client id sent as the
 * client_id query parameter.
 */
package br.com.alsavel.android.auth.data.authorizer;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface AuthorizerService {
    @GET("/oauth/autorizadores/")
    Call<List<Authorizer>> getAuthorizers(@Query("client_id") String clientId);
}
