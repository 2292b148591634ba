/*
 * Declares a package-private Retrofit GET at {version}/{product}/ that returns a JSON list of
 * Simulcast. Retrofit omits the latitude or longitude query parameter when its value is null.
 */
package br.com.alsavel.android.simulcast;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface SimulcastApiService {

    @GET("{version}/{product}/")
    Call<List<Simulcast>> getSimulcasts(@Path("version") @NonNull String version, @Path("product") @NonNull String product, @Header("Authorization") String authorizationToken, @Query("latitude") @Nullable String latitude, @Query("longitude") @Nullable String longitude);

}
