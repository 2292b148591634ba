/*
 * Blocking client for an events service under the "v1" path. Each public method runs one Retrofit
 * call synchronously with execute() and returns the decoded body. All calls share one private
 * ApiService and a "Token "-prefixed Authorization value, both set in the constructor.
 */
package br.com.alsavel.vodapiclient;

import android.support.annotation.NonNull;

import br.com.alsavel.vodapiclient.entity.Event;
import br.com.alsavel.vodapiclient.entity.External;
import br.com.alsavel.vodapiclient.entity.Schedule;
import br.com.alsavel.vodapiclient.entity.ScheduleGrid;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class EventsApi {

    private static final String VERSION = "v1";

    private final ApiService mService;
    private final String mAuthorizationToken;

    public EventsApi(@NonNull String baseUrl, @NonNull String token) {

        mAuthorizationToken = "Token " + token;

        // Appending "/v1/" gives Retrofit the trailing slash it requires, and the relative paths
        // below resolve under it, e.g. events becomes baseUrl/v1/events.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + "/" + VERSION + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mService = retrofit.create(ApiService.class);

    }

    @Deprecated
    public List<Event> getEvents() throws IOException {
        // execute() blocks the calling thread, so these methods must run off the Android main
        // thread. Transport errors throw IOException, while a non-2xx status returns null because
        // body() is null then.
        return mService.getEvents(mAuthorizationToken).execute().body();
    }

    public External getExternal(int externalId) throws IOException {
        return mService.getExternal(mAuthorizationToken, externalId).execute().body();
    }

    public List<ScheduleGrid> getScheduleGrid(int dayId) throws IOException {
        return mService.getScheduleGrids(mAuthorizationToken, dayId).execute().body();
    }

    public List<Schedule> getSchedules(int scheduleGridId) throws IOException {
        return mService.getSchedules(mAuthorizationToken, scheduleGridId).execute().body();
    }

    private interface ApiService {

        @GET("events")
        Call<List<Event>> getEvents(@Header("Authorization") String authorization);

        /**
         * The id goes into the path, e.g. externalId 42 requests externals/42.
         */
        @GET("externals/{id}")
        Call<External> getExternal(@Header("Authorization") String authorization,
                                   @Path("id") int externalId);

        @GET("schedule_grids")
        Call<List<ScheduleGrid>> getScheduleGrids(@Header("Authorization") String authorization,
                                                  @Query("day_id") int dayId);

        @GET("schedules")
        Call<List<Schedule>> getSchedules(@Header("Authorization") String authorization,
                                          @Query("schedule_grid_id") int scheduleGridId);

    }

}
