/*
 * Retrofit description of the search service's six GET endpoints; SearchApi builds the
 * implementation and fills every argument. Each path is "{version}/{product}/" plus an endpoint
 * name, resolved against the base URL, and each call carries the Authorization header. Retrofit
 * URL-encodes path values, so a product containing "/" is sent as one encoded segment rather than
 * extra levels. Query parameters whose value is null are left out of the URL, which is how an
 * absent filter or channel id is expressed.
 */
package br.com.alsavel.android.searchapi;

import br.com.alsavel.android.searchapi.entity.AutoComplete;
import br.com.alsavel.android.searchapi.entity.SearchEpisode;
import br.com.alsavel.android.searchapi.entity.SearchMovie;
import br.com.alsavel.android.searchapi.entity.SearchProgram;
import br.com.alsavel.android.searchapi.entity.SearchShow;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SearchApiService {

    /**
     * Autocomplete and suggest take a channel id instead of filters and have no page parameter;
     * size is sent as given.
     */
    @GET("{version}/{product}/autocomplete")
    Call<List<AutoComplete>> getAutoComplete(@Path("version") String version,
                          @Path("product") String product,
                          @Header("Authorization") String authorizationToken,
                          @Query("q") String q,
                          @Query("channel.id_globo_videos") String channelId,
                          @Query("size") int size);

    /**
     * Returns bare strings rather than entity objects.
     */
    @GET("{version}/{product}/suggest")
    Call<List<String>> getSuggestions(@Path("version") String version,
                                   @Path("product") String product,
                                   @Header("Authorization") String authorizationToken,
                                   @Query("q") String q,
                                   @Query("channel.id_globo_videos") String channelId,
                                   @Query("size") int size);

    /**
     * The four search endpoints share one parameter set: free-text q, an optional filters string,
     * page and size.
     */
    @GET("{version}/{product}/search/episodes")
    Call<List<SearchEpisode>> searchEpisodes(@Path("version") String version,
                                          @Path("product") String product,
                                          @Header("Authorization") String authorizationToken,
                                          @Query("q") String q,
                                          @Query("filters") String filters,
                                          @Query("page") int page,
                                          @Query("size") int size);

    /**
     * Each reply must be a JSON array that Gson maps to the list's element type; any other body
     * fails conversion and reaches Callback.onFailure.
     */
    @GET("{version}/{product}/search/movies")
    Call<List<SearchMovie>> searchMovies(@Path("version") String version,
                                     @Path("product") String product,
                                     @Header("Authorization") String authorizationToken,
                                     @Query("q") String q,
                                     @Query("filters") String filters,
                                     @Query("page") int page,
                                     @Query("size") int size);

    @GET("{version}/{product}/search/programs")
    Call<List<SearchProgram>> searchPrograms(@Path("version") String version,
                                           @Path("product") String product,
                                           @Header("Authorization") String authorizationToken,
                                           @Query("q") String q,
                                           @Query("filters") String filters,
                                           @Query("page") int page,
                                           @Query("size") int size);

    @GET("{version}/{product}/search/shows")
    Call<List<SearchShow>> searchShows(@Path("version") String version,
                                    @Path("product") String product,
                                    @Header("Authorization") String authorizationToken,
                                    @Query("q") String q,
                                    @Query("filters") String filters,
                                    @Query("page") int page,
                                    @Query("size") int size);

}
