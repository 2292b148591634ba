/*
 * Client for a remote search service: each public method queues one asynchronous GET through
 * SearchApiService and reports to a SearchCallback. The constructor fixes the base URL, product
 * path segment, Authorization value and page size for every request. The four search methods share
 * one handling: on a 2xx reply they read the total from the X-Total-Count header and work out
 * whether another page exists, and on other statuses or transport failure they report a Throwable.
 * Suggestions and autocomplete return unpaged lists.
 */
package br.com.alsavel.android.searchapi;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.android.searchapi.entity.AutoComplete;
import br.com.alsavel.android.searchapi.entity.SearchEpisode;
import br.com.alsavel.android.searchapi.entity.SearchMovie;
import br.com.alsavel.android.searchapi.entity.SearchProgram;
import br.com.alsavel.android.searchapi.entity.SearchShow;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchApi {

    /**
     * Requests resolve to the base URL + version + "/" + product + endpoint path.
     */
    private static final String VERSION = "v2";

    private final SearchApiService service;

    private final String product;
    /**
     * Holds the full header value: an argument "abc" is sent as "Token abc".
     */
    private final String authorizationToken;
    /**
     * Sent as the size parameter on every call and used in the hasNext arithmetic.
     */
    private final int size;

    public SearchApi(String baseUrl, String product, String authorizationToken, int size) {
        this.product = product;
        this.authorizationToken = "Token " + authorizationToken;
        this.size = size;
        // Retrofit throws IllegalArgumentException for a base URL whose path does not end in "/",
        // so the constructor fails then; Gson turns JSON bodies into the entity lists.
        this.service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SearchApiService.class);
    }

    /**
     * page is sent as given and also feeds hasNext; the call is queued and this returns at once,
     * with Retrofit on Android running the callback on the main thread.
     */
    public void searchMoviesAsync(@NonNull String query, @Nullable String filter, final int page, @NonNull final SearchCallback<List<SearchMovie>> callback){

        service.searchMovies(VERSION, product, authorizationToken, query, filter, page, size).enqueue(new Callback<List<SearchMovie>>() {
            @Override
            public void onResponse(Call<List<SearchMovie>> call, Response<List<SearchMovie>> response) {
                if (response.isSuccessful()){
                    // A missing header counts as zero items, making hasNext false; a header that
                    // is not a decimal integer makes Integer.parseInt throw NumberFormatException.
                    int total = response.headers().get("X-Total-Count") != null ?  Integer.parseInt(response.headers().get("X-Total-Count")) : 0;
                    // With size 20 and total 45: page 2 gives 40 < 45, so hasNext is true; page 3
                    // gives 60 < 45, false.
                    boolean hasNext = page * size < total;
                    // body() can be null, for example on an empty 204 reply, and is passed on as
                    // is.
                    callback.onSearchSuccess(response.body(), hasNext, total);
                }else{
                    // Non-2xx statuses become a plain Throwable such as "Code 401"; the error body
                    // is not read.
                    callback.onSearchFailure(new Throwable("Code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<SearchMovie>> call, Throwable t) {
                // Network errors and failures to convert the body arrive here as the original
                // Throwable.
                callback.onSearchFailure(t);
            }

        });
    }

    /**
     * Same flow as searchMoviesAsync, against the shows endpoint.
     */
    public void searchShowsAsync(@NonNull String query, @Nullable String filter, final int page, @NonNull final SearchCallback<List<SearchShow>> callback){

        service.searchShows(VERSION, product, authorizationToken, query, filter, page, size).enqueue(new Callback<List<SearchShow>>() {
            @Override
            public void onResponse(Call<List<SearchShow>> call, Response<List<SearchShow>> response) {
                if (response.isSuccessful()){
                    int total = response.headers().get("X-Total-Count") != null ?  Integer.parseInt(response.headers().get("X-Total-Count")) : 0;
                    boolean hasNext = page * size < total;
                    callback.onSearchSuccess(response.body(), hasNext, total);
                }else{
                    callback.onSearchFailure(new Throwable("Code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<SearchShow>> call, Throwable t) {
                callback.onSearchFailure(t);
            }

        });
    }

    /**
     * Same flow as searchMoviesAsync, against the episodes endpoint.
     */
    public void searchEpisodesAsync(@NonNull String query, @Nullable String filter, final int page, @NonNull final SearchCallback<List<SearchEpisode>> callback){

        service.searchEpisodes(VERSION, product, authorizationToken, query, filter, page, size).enqueue(new Callback<List<SearchEpisode>>() {
            @Override
            public void onResponse(Call<List<SearchEpisode>> call, Response<List<SearchEpisode>> response) {
                if (response.isSuccessful()){
                    int total = response.headers().get("X-Total-Count") != null ?  Integer.parseInt(response.headers().get("X-Total-Count")) : 0;
                    boolean hasNext = page * size < total;
                    callback.onSearchSuccess(response.body(), hasNext, total);
                }else{
                    callback.onSearchFailure(new Throwable("Code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<SearchEpisode>> call, Throwable t) {
                callback.onSearchFailure(t);
            }

        });
    }

    /**
     * Same flow as searchMoviesAsync, against the programs endpoint.
     */
    public void searchProgramsAsync(@NonNull String query, @Nullable String filter, final int page, @NonNull final SearchCallback<List<SearchProgram>> callback){

        service.searchPrograms(VERSION, product, authorizationToken, query, filter, page, size).enqueue(new Callback<List<SearchProgram>>() {
            @Override
            public void onResponse(Call<List<SearchProgram>> call, Response<List<SearchProgram>> response) {
                if (response.isSuccessful()){
                    int total = response.headers().get("X-Total-Count") != null ?  Integer.parseInt(response.headers().get("X-Total-Count")) : 0;
                    boolean hasNext = page * size < total;
                    callback.onSearchSuccess(response.body(), hasNext, total);
                }else{
                    callback.onSearchFailure(new Throwable("Code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<SearchProgram>> call, Throwable t) {
                callback.onSearchFailure(t);
            }

        });
    }

    /**
     * filter goes to a channel query parameter here, not to filters as in the search methods.
     */
    public void getSuggestionsAsync(@NonNull String query, @Nullable String filter, @NonNull final SearchCallback<List<String>> callback){

        service.getSuggestions(VERSION, product, authorizationToken, query, filter, size).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response.isSuccessful()){
                    // No page argument, so hasNext is always false and total is the list size, or
                    // 0 for a null body.
                    callback.onSearchSuccess(response.body(), false, response.body() != null ? response.body().size() : 0);
                }else{
                    callback.onSearchFailure(new Throwable("Code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                callback.onSearchFailure(t);
            }

        });
    }

    /**
     * Same handling as getSuggestionsAsync, with the body parsed into AutoComplete entities.
     */
    public void getAutoCompleteAsync(@NonNull String query, @Nullable String filter, @NonNull final SearchCallback<List<AutoComplete>> callback){

        service.getAutoComplete(VERSION, product, authorizationToken, query, filter, size).enqueue(new Callback<List<AutoComplete>>() {
            @Override
            public void onResponse(Call<List<AutoComplete>> call, Response<List<AutoComplete>> response) {
                if (response.isSuccessful()){
                    callback.onSearchSuccess(response.body(), false, response.body() != null ? response.body().size() : 0);
                }else{
                    callback.onSearchFailure(new Throwable("Code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<AutoComplete>> call, Throwable t) {
                callback.onSearchFailure(t);
            }

        });
    }

}
