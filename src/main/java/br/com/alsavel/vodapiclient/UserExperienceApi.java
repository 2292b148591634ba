/*
 * Asynchronous client for a user's watch history, watch-later list, favorites and user info,
 * scoped to one product. The constructor picks the host from the environment and builds Retrofit
 * rooted at host/v1/product name/. Every public method then enqueues one ApiService call with the
 * stored Authorization value and the user token as a query parameter. On a 2xx status, GET and
 * DELETE calls deliver the decoded body and POST calls the status code. Any other status becomes a
 * Throwable whose message is the code, and transport errors pass through unchanged.
 */
package br.com.alsavel.vodapiclient;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodapiclient.model.UserExperienceSimpleModelRest;
import br.com.alsavel.vodapiclient.model.UserInfoModelRest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UserExperienceApi {

    /**
     * Path segment placed between the host and the product name in the base URL.
     */
    private static final String VERSION = "v1";
    /**
     * Host used for every environment other than PRODUCTION; it replaces the baseUrl argument
     * completely.
     */
    private static final String BASE_URL_QA = "https://qa1-api-user-experience.vodservice.example";
    private final ApiService mService;
    /**
     * Sent as the Authorization header exactly as passed in, with no prefix added.
     */
    private final String mAuthorizationToken;

    /**
     * Api callback
     * @param <T> type of resquest
     */
    public interface ApiCallback<T> {
        /**
         * Receives the decoded body for GET and DELETE calls and the HTTP status code for POST
         * calls.
         */
        void onResponse(T response);
        /**
         * Gets either Retrofit's transport error or a Throwable whose message is the status code,
         * e.g. "401".
         */
        void onFailure(Throwable t);
    }

    /**
     * environment and product are dereferenced here, so neither may be null, and product.name
     * becomes a path segment.
     */
    public UserExperienceApi(@NonNull String baseUrl, @NonNull Enviroment environment, @NonNull Product product, @NonNull String authorizationToken) {

        mAuthorizationToken = authorizationToken;

        String production = baseUrl;
        // With Enviroment.QA the given baseUrl is ignored, e.g. QA with ALSAVEL_PLAY roots all
        // calls at BASE_URL_QA/v1/globosatplay/.
        if (!environment.equals(Enviroment.PRODUCTION)) {
            production = BASE_URL_QA;
        }

        // Retrofit tries converters in the order they were added. Scalars reads the String
        // responses of the POST calls as raw text and declines model types, which fall through to
        // Gson. The trailing "/" is required by Retrofit and lets the relative ApiService paths
        // append after the product segment.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(production + "/" + VERSION + "/" + product.name + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Created once and reused by every public method.
        mService = retrofit.create(ApiService.class);

    }

    /**
     * Requests one page of the watch history. page and per_page are always sent, while a null
     * channelId makes Retrofit leave out the channel_id query parameter entirely.
     */
    public void getWatchHistory(@NonNull String userToken,
                                int pageNumber,
                                int itemPerPage,
                                @Nullable Integer channelId,
                                @NonNull final ApiCallback<UserExperienceSimpleModelRest> callback) {

        // The user token travels per call as the token query parameter beside the shared
        // Authorization header, so one instance can issue requests for different users.
        mService.getWatchHistory(mAuthorizationToken, userToken, pageNumber, itemPerPage, channelId).enqueue(new Callback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(Call<UserExperienceSimpleModelRest> call, Response<UserExperienceSimpleModelRest> response) {

                // On a 2xx status the body can still be null when the server sends none; a code
                // such as 404 becomes a Throwable with message "404".
                if (response.isSuccessful()) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<UserExperienceSimpleModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Same paging and channel rules as getWatchHistory, against watch_later.json.
     */
    public void getWatchLater(@NonNull String userToken,
                              int pageNumber,
                              int itemPerPage,
                              Integer channelId,
                              @NonNull final ApiCallback<UserExperienceSimpleModelRest> callback) {

        mService.getWatchLater(mAuthorizationToken, userToken, pageNumber, itemPerPage, channelId).enqueue(new Callback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(Call<UserExperienceSimpleModelRest> call, Response<UserExperienceSimpleModelRest> response) {

                if (response.isSuccessful()) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<UserExperienceSimpleModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Same paging and channel rules as getWatchHistory, against watch_favorite.json.
     */
    public void getWatchFavorite(@NonNull String userToken,
                                 int pageNumber,
                                 int itemPerPage,
                                 Integer channelId,
                                 @NonNull final ApiCallback<UserExperienceSimpleModelRest> callback) {

        mService.getWatchFavorite(mAuthorizationToken, userToken, pageNumber, itemPerPage, channelId).enqueue(new Callback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(Call<UserExperienceSimpleModelRest> call, Response<UserExperienceSimpleModelRest> response) {

                if (response.isSuccessful()) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<UserExperienceSimpleModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Removes one media from the watch history by sending mediaId as the id query parameter of a
     * DELETE; on success the callback gets the decoded RespDefaultModelRest.
     */
    public void deleteWatchHistory(@NonNull String userToken, int mediaId, @NonNull final ApiCallback<RespDefaultModelRest> callback) {

        mService.deleteWatchHistory(mAuthorizationToken, userToken, mediaId).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {

                if (response.isSuccessful()) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Like deleteWatchHistory, against watch_later.json.
     */
    public void deleteWatchLater(@NonNull String userToken, int mediaId, @NonNull final ApiCallback<RespDefaultModelRest> callback) {

        mService.deleteWatchLater(mAuthorizationToken, userToken, mediaId).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {

                if (response.isSuccessful()) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Like deleteWatchHistory, against watch_favorite.json.
     */
    public void deleteWatchFavorite(@NonNull String userToken, int mediaId, @NonNull final ApiCallback<RespDefaultModelRest> callback) {

        mService.deleteWatchFavorite(mAuthorizationToken, userToken, mediaId).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {

                if (response.isSuccessful()) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Add a media to watch history
     * @param userToken user token
     * @param id media id
     * @param elapsedTime watched time in seconds
     * @param callback returns http code of request
     */
    public void postWatchHistory(String userToken,
                                 int id,
                                 int elapsedTime,
                                 @NonNull final ApiCallback<Integer> callback) {

        // id and elapsedTime are autoboxed into the Integer form fields id and watched_seconds in
        // the POST body, while the user token stays in the query string.
        mService.postWatchHistory(mAuthorizationToken, userToken, id, elapsedTime).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    // Only the status code is forwarded, e.g. 201; the response text read by the
                    // Scalars converter is discarded.
                    callback.onResponse(response.code());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Adds a media to the watch-later list and reports the status code like postWatchHistory, but
     * sends only the id field.
     */
    public void postWatchLater(@NonNull String userToken, int id, @NonNull final ApiCallback<Integer> callback) {

        mService.postWatchLater(mAuthorizationToken, userToken, id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    callback.onResponse(response.code());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Adds a media to favorites with the same id-only form and status-code result as
     * postWatchLater.
     */
    public void postWatchFavorite(@NonNull String userToken, int id, @NonNull final ApiCallback<Integer> callback) {

        mService.postWatchFavorite(mAuthorizationToken, userToken, id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    callback.onResponse(response.code());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Unlike the other methods, this one takes ApiClient.ApiCallback rather than this class's
     * ApiCallback, so callers must supply that type.
     */
    public void getUserInfo(@NonNull String userToken, @NonNull final ApiClient.ApiCallback<UserInfoModelRest> callback) {

        // Error handling matches the other GET methods: a non-2xx status surfaces as a Throwable
        // carrying the code.
        mService.getUserInfo(mAuthorizationToken, userToken).enqueue(new Callback<UserInfoModelRest>() {
            @Override
            public void onResponse(Call<UserInfoModelRest> call, Response<UserInfoModelRest> response) {

                if (response.isSuccessful()) {
                    callback.onResponse(response.body());

                } else {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                }

            }

            @Override
            public void onFailure(Call<UserInfoModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Paths have no leading slash, so each one resolves under the product segment of the base URL,
     * e.g. host/v1/product/watch_history.json. Each list uses one file name for GET, DELETE and
     * POST, and the HTTP method chooses the operation.
     */
    private interface ApiService {

        @GET("watch_history.json")
        Call<UserExperienceSimpleModelRest> getWatchHistory(@Header("Authorization") String authorization,
                                                            @Query("token") String token,
                                                            @Query("page") int pageNumber,
                                                            @Query("per_page") int itemPerPage,
                                                            @Query("channel_id") Integer channelId);

        @GET("watch_later.json")
        Call<UserExperienceSimpleModelRest> getWatchLater(@Header("Authorization") String authorization,
                                                          @Query("token") String userToken,
                                                          @Query("page") int pageNumber,
                                                          @Query("per_page") int itemPerPage,
                                                          @Query("channel_id") Integer channelId);

        @GET("watch_favorite.json")
        Call<UserExperienceSimpleModelRest> getWatchFavorite(@Header("Authorization") String authorization,
                                                             @Query("token") String userToken,
                                                             @Query("page") int pageNumber,
                                                             @Query("per_page") int itemPerPage,
                                                             @Query("channel_id") Integer channelId);

        /**
         * DELETE requests carry no body; the media id travels in the query string next to the
         * token.
         */
        @DELETE("watch_history.json")
        Call<RespDefaultModelRest> deleteWatchHistory(@Header("Authorization") String authorization,
                                                      @Query("token") String token,
                                                      @Query("id") int id);

        @DELETE("watch_later.json")
        Call<RespDefaultModelRest> deleteWatchLater(@Header("Authorization") String authorization,
                                                    @Query("token") String token,
                                                    @Query("id") int id);

        @DELETE("watch_favorite.json")
        Call<RespDefaultModelRest> deleteWatchFavorite(@Header("Authorization") String authorization,
                                                       @Query("token") String token,
                                                       @Query("id") int id);

        /**
         * FormUrlEncoded is needed for the Field parameters, and the String return type selects
         * the Scalars converter.
         */
        @FormUrlEncoded
        @POST("watch_history.json")
        Call<String> postWatchHistory(@Header("Authorization") String authorization,
                                      @Query("token") String token,
                                      @Field("id") Integer id,
                                      @Field("watched_seconds") Integer elapsedTime);

        @FormUrlEncoded
        @POST("watch_later.json")
        Call<String> postWatchLater(@Header("Authorization") String authorization,
                                    @Query("token") String token,
                                    @Field("id") int id);

        @FormUrlEncoded
        @POST("watch_favorite.json")
        Call<String> postWatchFavorite(@Header("Authorization") String authorization,
                                       @Query("token") String token,
                                       @Field("id") int id);

        /**
         * Only the token query parameter identifies the user; there is no paging here.
         */
        @GET("user_info.json")
        Call<UserInfoModelRest> getUserInfo(@Header("Authorization") String authorization,
                                            @Query("token") String token);

    }
}
