/*
 * Builds a Retrofit client whose base URL comes from the app's string resources, with Gson parsing
 * the JSON body, and uses it to fetch an AVCModel for a platform, application and version number
 * plus an optional player version. getAvc performs the request synchronously, so it blocks
 * whichever thread calls it.
 */
package br.com.alsavel.avcapiclient.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.avcapiclient.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class AVCApiClient {

    private final AVCService service;

    public AVCApiClient(@NonNull Context context) {
        String baseURL = context.getResources().getString(R.string.AVC_URL_BASE);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(AVCService.class);
    }

    /**
     * Returns the parsed body. Retrofit gives a null body for a non-2xx status, so HTTP errors
     * reach the caller as null rather than as an exception; network and parse failures are thrown.
     */
    public AVCModel getAvc(@NonNull Integer plataformNumber, @NonNull Integer aplicationNumber,
                           @NonNull Integer versionNumber, @Nullable String playerVersion) throws Exception{

        // The version query parameter is fixed at 2 for every request, and a null playerVersion
        // drops the player parameter from the URL.
        Call<AVCModel> resposne =  service.getAvc(plataformNumber, aplicationNumber, versionNumber,
                                                    playerVersion, 2);
        Response<AVCModel> doRequest = resposne.execute();

        return doRequest.body();
    }

    interface AVCService {

        /**
         * The leading slash makes Retrofit resolve this path against the host root, discarding any
         * path segments in the base URL.
         */
        @GET("/plataforma/{plataforma}/aplicacao/{aplicacao}/versao/{versao}")
        Call<AVCModel>  getAvc(@Path("plataforma") Integer plataformNumber,
                               @Path("aplicacao") Integer aplicationNumber,
                               @Path("versao") Integer versionNumber,
                               @Query("player") String playerVersion,
                               @Query("version") int version);
    }
}
