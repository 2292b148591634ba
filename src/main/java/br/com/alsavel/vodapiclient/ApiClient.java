/*
 * Wraps a Retrofit service for a video-on-demand REST API and puts a read-through cache in front
 * of most of its GET calls. The constructor builds one Retrofit instance from the base path plus
 * the product segment. Every public method sends the fixed version header "2" and the "token
 * "-prefixed Authorization header through the nested ApiService interface. Cached methods first
 * look up a key built from the method name and its arguments: on a hit they decode the stored JSON
 * with Gson and answer synchronously, and on a miss they enqueue the request, store the JSON of
 * any 2xx body, then forward that body. Results reach the caller through the nested ApiCallback
 * interface rather than through return values.
 */
package br.com.alsavel.vodapiclient;

import android.text.TextUtils;
import android.util.Log;

import br.com.alsavel.vodapiclient.entity.Featured;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodapiclient.model.Cache;
import br.com.alsavel.vodapiclient.model.CardModelRest;
import br.com.alsavel.vodapiclient.model.CategoriesModelRest;
import br.com.alsavel.vodapiclient.model.ChannelModelRest;
import br.com.alsavel.vodapiclient.model.DeviceRegistration;
import br.com.alsavel.vodapiclient.model.LanguageModelRest;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.alsavel.vodapiclient.model.ModelRest;
import br.com.alsavel.vodapiclient.model.MoviesModelRest;
import br.com.alsavel.vodapiclient.model.ProgramModelRest;
import br.com.alsavel.vodapiclient.model.RelatedMoviesModelRest;
import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodapiclient.model.SpecialItemModelRest;
import br.com.alsavel.vodapiclient.model.SpecialModelRest;
import br.com.alsavel.vodapiclient.model.SubCategoriesModelRest;
import br.com.alsavel.vodapiclient.model.TrackMediaModelRest;
import br.com.alsavel.vodapiclient.model.TracksModelRest;
import br.com.alsavel.vodapiclient.model.TransmissionModelRest;
import br.com.alsavel.vodapiclient.model.UserExperienceSimpleModelRest;
import br.com.alsavel.vodapiclient.model.UserInfoModelRest;
import br.com.alsavel.vodapiclient.model.WatchModelRest;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This type provide a base structure to consume information from VOD api
 * endpoints.
 */
public class ApiClient {

  /**
   * Log tag used only when a cached JSON string fails to decode, or when the caller's onResponse
   * throws during a cache hit.
   */
  private static final String TAG = "ApiClient";

  /**
   * This property indicate the product path segment of the api.
   */
  private final String produto;

  /**
   * This property indicate the api access token.
   */
  private final String authorizationToken;

  /**
   * This property indicate the cache time.
   */
  private int cache_time;

  /**
   * Shared Gson instance that turns successful response bodies into cache strings and turns cached
   * strings back into the model class named at each call site. The Retrofit converter does not use
   * it, because GsonConverterFactory.create() builds its own separate Gson.
   */
  private final Gson gson = new Gson();

  /**
   * Retrofit helper to requests in base client.
   */
  private final Retrofit retrofit;

  /**
   * Retrofit-generated implementation of ApiService that every public method goes through. It is
   * assigned once in the constructor, so it is always ready before any request method can run.
   */
  private final ApiService service;


  private static String api_etag;

  /**
   * Public constructor to set the basic api configuration and initial
   * request parameters.
   *
   * @param basePath Indicate the basePath for all api endpoints.
   * @param product Indicate the product path segment.
   * @param authorization Indicate the authorization permission.
   * @param cache_time Indicate the cache time.
   */
  public ApiClient(String basePath, String product, String authorization, int cache_time) {
    this.produto = product;
    // The scheme word and a space are added once here, so callers pass the bare token. For
    // example, "abc" becomes "token abc", and that full string is sent as the Authorization header
    // on every request.
    this.authorizationToken = "token " + authorization;
    // Passed unchanged to every cache lookup; Cache.getCache alone decides what unit and limit it
    // stands for. The device-registration methods never read it.
    this.cache_time = cache_time;

    // Retrofit resolves each relative endpoint, such as "movies.json", against this base URL and
    // rejects a base URL that does not end in a slash, which is why "/" is appended. Nothing is
    // inserted between basePath and the product, so basePath must already end with a separator:
    // basePath "X/" with product "vod" gives "X/vod/".
    this.retrofit = new Retrofit.Builder()
            .baseUrl(basePath+produto + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    // The proxy created here turns each ApiService method call into a Call object, and no request
    // is sent until enqueue is called on it.
    service = this.retrofit.create(ApiService.class);
  }

    /**
     *
     * @param token
     * @param callback
     */
    public void getDevicesRegistration(String token, final ApiCallback<List<DeviceRegistration>> callback) {
        // The device-registration methods bypass the cache entirely, so every call reaches the
        // network. The body is decoded straight into a list, which means the server must answer
        // with a JSON array.
        service.getDevicesRegistration("2", this.authorizationToken, token).enqueue(new Callback<List<DeviceRegistration>>() {
            @Override
            public void onResponse(Call<List<DeviceRegistration>> call, Response<List<DeviceRegistration>> response) {
                // Retrofit gives a null body for any non-2xx status, so an HTTP error reaches
                // onResponse as null rather than reaching onFailure. Only transport failures and
                // decoding failures go to onFailure.
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<List<DeviceRegistration>> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     *
     * @param token
     * @param udid
     * @param title
     * @param callback
     */
    public void postDevicesRegistration(String token, String udid, String title, final ApiCallback<RespDefaultModelRest> callback) {
        // The user token goes in the query string, while udid and title are sent as form fields in
        // the request body, as the service declaration defines. Nothing is cached, so repeating
        // the call sends it again.
        service.postDevicesRegistration("2", this.authorizationToken, token, udid, title).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     *
     * @param token
     * @param udid
     * @param title
     * @param callback
     */
    public void putDevicesRegistration(String token, String udid, String title, final ApiCallback<RespDefaultModelRest> callback) {
        // Sends the same query and fields as the POST variant but with PUT. As in the other device
        // methods, an HTTP error status arrives at callback.onResponse with a null body.
        service.putDevicesRegistration("2", this.authorizationToken, token, udid, title).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     *
     * @param token
     * @param udid
     * @param callback
     */
    public void deleteDevicesRegistration(String token, final String udid, final ApiCallback<RespDefaultModelRest> callback) {
        // Only udid is sent in the body; no title accompanies a removal. The token is added to the
        // query string, just as in the other three device calls.
        service.deleteDevicesRegistration("2", this.authorizationToken, token, udid).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
   *
   * @param id
   * @param callback
   */
  public void getMovie(int id, final ApiCallback<Media> callback) {
    // The id is embedded in the key so each movie gets its own entry; for example, id 42 gives
    // "getMovie_42".
    final String cacheKey = String.format("getMovie_%s", id);
    // A null result counts as a miss and triggers the network request; otherwise cache.value holds
    // a JSON string saved earlier. The lookup is not wrapped in try, so an exception thrown by
    // getCache reaches the caller of getMovie directly and never reaches onFailure.
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // enqueue runs the request asynchronously, so on a miss this method returns before the
      // callback fires. On a hit, by contrast, the callback has already run by the time the method
      // returns.
      service.getMovie("2", authorizationToken, id).enqueue(new Callback<Media>() {
        @Override
        public void onResponse(Call<Media> call, Response<Media> response) {
          // Only 2xx bodies are written, so an error status never creates or overwrites an entry.
          // The JSON written here is exactly what the hit branch decodes later.
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body())).save();
          }
          // Runs for both success and error statuses. On a non-2xx status the body is null, and
          // the caller receives null.
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<Media> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        // Decoding runs on the calling thread. If the stored string no longer fits the Media
        // class, Gson throws and the catch block routes the exception to onFailure. An exception
        // thrown inside the caller's own onResponse is caught by the same block, so onFailure can
        // then run after onResponse.
        callback.onResponse(gson.fromJson(cache.value, Media.class));
      }catch (Exception e){
        // The entry is left in place: nothing in this branch deletes or refreshes it, so the next
        // lookup with the same key finds the same string.
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param page
   * @param callback
   */
  public void getMovies(int page, String ordering, String categories, List<String> id_globo_videos, int published, final ApiCallback<MediaModelRest> callback) {
    // All five arguments go into the key, and the list is formatted through its toString. For
    // example, page 1, ordering "-id", categories null, ids ["7","9"] and published 1 give
    // "getMovies_1_-id_null_[7, 9]_1". The same ids in another order therefore use a different
    // entry.
    final String cacheKey = String.format("getMovies_%s_%s_%s_%s_%s", page, ordering, categories, id_globo_videos, published);
    Cache cache = null;
    // Any exception from the lookup is swallowed and treated as a miss, so a failing cache read
    // here falls back to the network instead of throwing to the caller.
    try {
      cache = new Cache().getCache(cacheKey, cache_time);
    }catch (Exception e){}

    if (cache == null) {
      // The ids travel as a single query value joined by "|"; for example, ["7","9"] becomes
      // "7|9". A null list stays null, and Retrofit then leaves id_globo_videos out of the URL. An
      // empty list becomes an empty string, which is still sent as "id_globo_videos=".
      String str_id_globo_videos = id_globo_videos != null ? TextUtils.join("|", id_globo_videos) : null;
      // ordering and categories are also left out of the URL when they are null. page and
      // published are ints, so they are always sent, including a value of 0.
      service.getMovies("2", authorizationToken, page, ordering, categories, str_id_globo_videos, published).enqueue(new Callback<MediaModelRest>() {
        @Override
        public void onResponse(Call<MediaModelRest> call, Response<MediaModelRest> response) {
          // The cache stores the model serialized again by Gson, not the raw response text, so any
          // JSON field the model class does not declare is lost from the cached copy.
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body())).save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<MediaModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, MediaModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

    /**
     *
     * @param id_globo_videos
     * @param callback
     */
    public void getMovieByIdGloboVideos(int id_globo_videos, final ApiCallback<MoviesModelRest> callback) {
        // A separate key prefix keeps this lookup apart from getMovies, even though both methods
        // query movies.json; for example, id 5 gives "getMovieByIdGloboVideos_5".
        final String cacheKey = String.format("getMovieByIdGloboVideos_%s", id_globo_videos);
        Cache cache = null;
        try {
            // As in getMovies, a lookup exception is swallowed and handled as a miss.
            cache = new Cache().getCache(cacheKey, cache_time);
        }catch (Exception e){}

        if (cache == null) {
            // The int id is sent as text because the service declares this query as a String. The
            // body decodes into MoviesModelRest, not the MediaModelRest that getMovies uses for
            // the same endpoint, so the two results are cached and read as different shapes.
            service.getMovieByIdGloboVideos("2", authorizationToken, String.valueOf(id_globo_videos)).enqueue(new Callback<MoviesModelRest>() {
                @Override
                public void onResponse(Call<MoviesModelRest> call, Response<MoviesModelRest> response) {
                    if (response.isSuccessful()) {
                        new Cache(cacheKey, gson.toJson(response.body())).save();
                    }
                    callback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<MoviesModelRest> call, Throwable t) {
                    callback.onFailure(t);
                }
            });
        } else {
            try {
                // The cached string is read back as MoviesModelRest, the same class it was saved
                // from, so the two calls to this method stay consistent.
                callback.onResponse(gson.fromJson(cache.value, MoviesModelRest.class));
            }catch (Exception e){
                callback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

  /**
   *
   * @param page
   * @param channel_id
   * @param callback
   */
  public void getCards(int page, int channel_id, final ApiCallback<CardModelRest> callback) {
    // Both arguments form the key; for example, page 2 of channel 5 is cached under
    // "getCards_2_5".
    final String cacheKey = String.format("getCards_%s_%s", page, channel_id);
    // This lookup is not guarded, so an exception from getCache reaches the caller of getCards
    // directly instead of onFailure.
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // Both page and channel_id are ints, so they are always present in the query string, even
      // when they are 0.
      service.getCards("2", authorizationToken, page, channel_id).enqueue(new Callback<CardModelRest>() {
        @Override
        public void onResponse(Call<CardModelRest> call, Response<CardModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body())).save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<CardModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
        try {
          callback.onResponse(gson.fromJson(cache.value, CardModelRest.class));
        }catch (Exception e){
          callback.onFailure(e);
          Log.d(TAG, "Erro ao obter o json cacheado");
        }
    }
  }

  /**
   *
   * @param callback
   */
  public void getTransmissions(final ApiCallback<TransmissionModelRest> callback) {
    // The method takes no arguments, so a single fixed key holds the whole transmissions result.
    // This literal must match the one used when saving below.
    Cache cache = new Cache().getCache("getTransmissions", cache_time);
    if (cache == null) {
      service.getTransmissions("2", authorizationToken).enqueue(new Callback<TransmissionModelRest>() {
        @Override
        public void onResponse(Call<TransmissionModelRest> call, Response<TransmissionModelRest> response) {
          if (response.isSuccessful()) {
            // Uses the same literal key as the lookup; changing one literal without the other
            // would make every call miss the cache.
            new Cache("getTransmissions", gson.toJson(response.body())).save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<TransmissionModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, TransmissionModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param callback
   */
  public void getChannels(final ApiCallback<ChannelModelRest> callback) {
    // A fixed key, as in getTransmissions, so one stored channel list serves every call until
    // getCache stops returning it.
    Cache cache = new Cache().getCache("getChannels", cache_time);
    if (cache == null) {
      service.getChannels("2", authorizationToken).enqueue(new Callback<ChannelModelRest>() {
        @Override
        public void onResponse(Call<ChannelModelRest> call, Response<ChannelModelRest> response) {
          if (response.isSuccessful()) {
            // Stores through _save() rather than save(); the difference between the two is defined
            // by Cache, so keep each endpoint's existing call when editing it.
            new Cache("getChannels", gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<ChannelModelRest> call, Throwable t) {
          // Prints the stack trace before forwarding the error, so channel-list failures also show
          // up in the device log.
          t.printStackTrace();
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, ChannelModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param callback
   * @param program_id
   */
  public void getProgram(final ApiCallback<Program> callback, int program_id) {

    // The callback comes first in this method's signature, unlike most methods here. The key
    // embeds the program id; for example, program 12 gives "getProgram_12".
    final String cacheKey = String.format("getProgram_%s", program_id);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // programs/{id} has no ".json" suffix, unlike the single-item movie, episode and show paths,
      // and its body decodes into a single Program.
      service.getProgram("2", authorizationToken, program_id).enqueue(new Callback<Program>() {
        @Override
        public void onResponse(Call<Program> call, Response<Program> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<Program> call, Throwable t) {
          t.printStackTrace();
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, Program.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param callback
   * @param id_globo_videos
   */
  public void getProgramByIdGloboVideos(int id_globo_videos, final ApiCallback<ProgramModelRest> callback) {

    // For example, id 301 gives "getProgramByIdGloboVideos_301", which is separate from the
    // per-program key used by getProgram.
    final String cacheKey = String.format("getProgramByIdGloboVideos_%s", id_globo_videos);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // Unlike the movie and show variants, the id is passed as an int because the service
      // declares an int query here.
      service.getProgramByIdGloboVideos("2", authorizationToken, id_globo_videos).enqueue(new Callback<ProgramModelRest>() {
        @Override
        public void onResponse(Call<ProgramModelRest> call, Response<ProgramModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<ProgramModelRest> call, Throwable t) {
          t.printStackTrace();
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, ProgramModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param callback
   * @param page
   */
  public void getPrograms(final ApiCallback<ProgramModelRest> callback, int page, String slug) {
    // A null slug is written as "null" in the key, so page 1 with no slug gives
    // "getPrograms_1_null". Retrofit, meanwhile, drops the null slug from the request.
    final String cacheKey = String.format("getPrograms_%s_%s", page, slug);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // The slug is sent under the query name "slug"; the service parameter is called category,
      // but only the annotation value reaches the server.
      service.getPrograms("2", authorizationToken, page, slug).enqueue(new Callback<ProgramModelRest>() {
        @Override
        public void onResponse(Call<ProgramModelRest> call, Response<ProgramModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<ProgramModelRest> call, Throwable t) {
          t.printStackTrace();
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, ProgramModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param id
   * @param callback
   */
  public void getEpisode(int id, final ApiCallback<Media> callback) {
    // For example, episode 9 is cached under "getEpisode_9"; on a hit the cached string is decoded
    // as Media, just like getMovie and getShow.
    final String cacheKey = String.format("getEpisode_%s", id);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      service.getEpisode("2", authorizationToken, id).enqueue(new Callback<Media>() {
        @Override
        public void onResponse(Call<Media> call, Response<Media> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body())).save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<Media> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, Media.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param page
   * @param callback
   */
  public void getEpisodes(int page, Integer season_id, Integer program_id, int published, final ApiCallback<MediaModelRest> callback) {
    // Nullable season_id and program_id are written as "null" in the key, so getEpisodes(1, null,
    // 4, 1) is cached under "getEpisodes_1_null_4_1". In the request, a null Integer simply drops
    // that filter from the query string.
    final String cacheKey = String.format("getEpisodes_%s_%s_%s_%s", page, season_id, program_id, published);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      service.getEpisodes("2", authorizationToken, page, season_id, program_id, published).enqueue(new Callback<MediaModelRest>() {
        @Override
        public void onResponse(Call<MediaModelRest> call, Response<MediaModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<MediaModelRest> call, Throwable t) {
          t.printStackTrace();
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, MediaModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

    /**
     *
     * @param id_globo_videos
     * @param callback
     */
    public void getEpisodeByIdGloboVideos(int id_globo_videos, final ApiCallback<MediaModelRest> callback) {
        // The key reuses the "getEpisodes_" prefix with a single part; for example, id 88 gives
        // "getEpisodes_88". It cannot equal a getEpisodes key, because those always carry four
        // underscore-separated parts.
        final String cacheKey = String.format("getEpisodes_%s", id_globo_videos);
        Cache cache = new Cache().getCache(cacheKey, cache_time);
        if (cache == null) {
            // episodes.json is queried with only the id filter, and the body is decoded as a paged
            // MediaModelRest rather than a single Media.
            service.getEpisodeByIdGloboVideos("2", authorizationToken, id_globo_videos).enqueue(new Callback<MediaModelRest>() {
                @Override
                public void onResponse(Call<MediaModelRest> call, Response<MediaModelRest> response) {
                    if (response.isSuccessful()) {
                        new Cache(cacheKey, gson.toJson(response.body()))._save();
                    }
                    callback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<MediaModelRest> call, Throwable t) {
                    t.printStackTrace();
                    callback.onFailure(t);
                }
            });
        } else {
            try {
                callback.onResponse(gson.fromJson(cache.value, MediaModelRest.class));
            }catch (Exception e){
                callback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

  /**
   *
   * @param id
   * @param callback
   */
  public void getShow(int id, final ApiCallback<Media> callback) {
    // For example, show 3 is cached under "getShow_3"; success and error handling follow the same
    // pattern as getMovie.
    final String cacheKey = String.format("getShow_%s", id);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      service.getShow("2", authorizationToken, id).enqueue(new Callback<Media>() {
        @Override
        public void onResponse(Call<Media> call, Response<Media> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body())).save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<Media> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, Media.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param page
   * @param callback
   */
  public void getShows(int page, Integer channel, int published, final ApiCallback<MediaModelRest> callback) {
    final String cacheKey = String.format("getShows_%s_%s_%s", page, channel, published);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // channel is an Integer in this signature, but the service parameter is an int. Passing null
      // therefore compiles, but unboxing throws NullPointerException at this call, before any
      // request is made.
      service.getShows("2", authorizationToken, page, channel, published).enqueue(new Callback<MediaModelRest>() {
        @Override
        public void onResponse(Call<MediaModelRest> call, Response<MediaModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<MediaModelRest> call, Throwable t) {
          t.printStackTrace();
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, MediaModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

    /**
     *
     * @param id_globo_videos
     * @param callback
     */
    public void getShowByIdGloboVideos(int id_globo_videos, final ApiCallback<MediaModelRest> callback) {
        // For example, id 301 gives "getShowByIdGloboVideos_301", separate from the "getShows_"
        // keys even though both methods query shows.json.
        final String cacheKey = String.format("getShowByIdGloboVideos_%s", id_globo_videos);
        Cache cache = new Cache().getCache(cacheKey, cache_time);
        if (cache == null) {
            // String.valueOf turns the int into the text query the service expects; for example,
            // 301 becomes "301".
            service.getShowByIdGloboVideos("2", authorizationToken, String.valueOf(id_globo_videos)).enqueue(new Callback<MediaModelRest>() {
                @Override
                public void onResponse(Call<MediaModelRest> call, Response<MediaModelRest> response) {
                    if (response.isSuccessful()) {
                        new Cache(cacheKey, gson.toJson(response.body()))._save();
                    }
                    callback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<MediaModelRest> call, Throwable t) {
                    t.printStackTrace();
                    callback.onFailure(t);
                }
            });
        } else {
            try {
                callback.onResponse(gson.fromJson(cache.value, MediaModelRest.class));
            }catch (Exception e){
                callback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

  /**
   *
   * @param slug
   * @param kind
   * @param ordering
   * @param callback
   */
  public void getCategories(String slug, String kind, String ordering, final ApiCallback<CategoriesModelRest> callback) {
    final String cacheKey = String.format("getCategories_%s_%s_%s", slug, kind, ordering);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // The page size is fixed at 30 and is not part of the cache key. An entry saved with a
      // different size would still be served for the same slug, kind and ordering.
      int pageSize = 30;
      // slug, kind and ordering are optional filters: each one that is null is left out of the
      // URL, while page_size is always sent.
      service.getCategories("2", authorizationToken, slug, kind, pageSize, ordering).enqueue(new Callback<CategoriesModelRest>() {
        @Override
        public void onResponse(Call<CategoriesModelRest> call, Response<CategoriesModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<CategoriesModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, CategoriesModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param category_id
   * @param ordering
   * @param callback
   */
  public void getSubCategories(int category_id, String ordering, final ApiCallback<SubCategoriesModelRest> callback) {
    // For example, category 3 with a null ordering gives "getSubCategories_3_null", and the null
    // ordering is omitted from the request.
    final String cacheKey = String.format("getSubCategories_%s_%s", category_id, ordering);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      service.getSubCategories("2", authorizationToken, category_id, ordering).enqueue(new Callback<SubCategoriesModelRest>() {
        @Override
        public void onResponse(Call<SubCategoriesModelRest> call, Response<SubCategoriesModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<SubCategoriesModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, SubCategoriesModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param screen
   * @param callback
   */
  public void getLanguage(String screen, final ApiCallback<LanguageModelRest> callback) {
    final String cacheKey = String.format("getLanguage_%s", screen);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // The screen argument is sent as the "token" query parameter, because that is how the
      // service names it. The key also contains it, so each screen value gets its own entry.
      service.getLanguage("2", authorizationToken, screen).enqueue(new Callback<LanguageModelRest>() {
        @Override
        public void onResponse(Call<LanguageModelRest> call, Response<LanguageModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<LanguageModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, LanguageModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param id
   * @param limit
   * @param callback
   */
  public void getRelatedMedias(int id, int limit, final ApiCallback<RelatedMoviesModelRest> callback) {
    // For example, media 10 with limit 6 gives "getRelatedMedias_10_6", so asking for another
    // limit makes a separate request.
    final String cacheKey = String.format("getRelatedMedias_%s_%s", id, limit);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // id and limit are query parameters on related_medias rather than path segments, and the
      // path has no ".json" suffix.
      service.getRelatedMedias("2", authorizationToken, id, limit).enqueue(new Callback<RelatedMoviesModelRest>() {
        @Override
        public void onResponse(Call<RelatedMoviesModelRest> call, Response<RelatedMoviesModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<RelatedMoviesModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, RelatedMoviesModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param channel_id
   * @param media_type
   * @param callback
   */
  public void getTracks(String channel_id, String media_type, final ApiCallback<TracksModelRest> callback) {
    final String cacheKey = String.format("getTracks_%s_%s", channel_id, media_type);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // media_type is sent under the query name "kind". channel_id is a String here, so passing
      // null drops the channel filter instead of failing.
      service.getTracks("2", authorizationToken, channel_id, media_type).enqueue(new Callback<TracksModelRest>() {
        @Override
        public void onResponse(Call<TracksModelRest> call, Response<TracksModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<TracksModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, TracksModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param track_id
   * @param page
   * @param callback
   */
  public void getTrack(int track_id, int page, final ApiCallback<TrackMediaModelRest> callback) {
    // For example, page 1 of track 7 gives "getTrack_7_1", and each page of a track is cached
    // separately.
    final String cacheKey = String.format("getTrack_%s_%s", track_id, page);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // The track id fills the path segment tracks/{id}.json, while the page goes in the query
      // string.
      service.getTrack("2", authorizationToken, track_id, page).enqueue(new Callback<TrackMediaModelRest>() {
        @Override
        public void onResponse(Call<TrackMediaModelRest> call, Response<TrackMediaModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<TrackMediaModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
        try {
          callback.onResponse(gson.fromJson(cache.value, TrackMediaModelRest.class));
        }catch (Exception e){
          callback.onFailure(e);
          Log.d(TAG, "Erro ao obter o json cacheado");
        }
    }
  }

  /**
   *
   * @param screen
   * @param callback
   */
  @Deprecated
  public void getUserInfo(String screen, final ApiCallback<UserInfoModelRest> callback) {
    final String cacheKey = String.format("getUserInfo_%s", screen);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // As in getLanguage, screen is sent as the "token" query parameter to user_info. Because the
      // key includes that value, each distinct value is cached on its own.
      service.getUserInfo("2", authorizationToken, screen).enqueue(new Callback<UserInfoModelRest>() {
        @Override
        public void onResponse(Call<UserInfoModelRest> call, Response<UserInfoModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body()))._save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<UserInfoModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, UserInfoModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param id_globo_videos
   * @param callback
   */
  public void getMedia(int id_globo_videos, final ApiCallback<MediaAllKindModelRest> callback) {
    // For example, id 55 gives "getMedia_55"; this method stores through save(), like getMovie,
    // not through _save().
    final String cacheKey = String.format("getMedia_%s", id_globo_videos);
    Cache cache = new Cache().getCache(cacheKey, cache_time);
    if (cache == null) {
      // Queries the medias path with a single int id. The result type is MediaAllKindModelRest,
      // the same one getMedias uses for a list of ids.
      service.getMedia("2", authorizationToken, id_globo_videos).enqueue(new Callback<MediaAllKindModelRest>() {
        @Override
        public void onResponse(Call<MediaAllKindModelRest> call, Response<MediaAllKindModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body())).save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<MediaAllKindModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, MediaAllKindModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }

  /**
   *
   * @param page
   * @param callback
   */
  public void getMedias(int page, List<String> program_ids, final ApiCallback<MediaAllKindModelRest> callback) {
    // The list's toString goes into the key, while the request sends the joined form. For example,
    // page 1 with ["4","5"] caches under "getMedias_1_[4, 5]" but sends "4|5".
    final String cacheKey = String.format("getMedias_%s_%s", page, program_ids);
    Cache cache = null;
    try {
      // As in getMovies, a lookup exception is swallowed and treated as a miss.
      cache = new Cache().getCache(cacheKey, cache_time);
    }catch (Exception e){}

    if (cache == null) {
      String str_product_ids = program_ids != null ? TextUtils.join("|", program_ids) : null;
      // The service declares page before the Authorization header. Retrofit binds arguments by
      // their annotations, so the arguments here only need to follow that declaration's order.
      service.getMedias("2", page, authorizationToken, str_product_ids).enqueue(new Callback<MediaAllKindModelRest>() {
        @Override
        public void onResponse(Call<MediaAllKindModelRest> call, Response<MediaAllKindModelRest> response) {
          if (response.isSuccessful()) {
            new Cache(cacheKey, gson.toJson(response.body())).save();
          }
          callback.onResponse(response.body());
        }

        @Override
        public void onFailure(Call<MediaAllKindModelRest> call, Throwable t) {
          callback.onFailure(t);
        }
      });
    } else {
      try {
        callback.onResponse(gson.fromJson(cache.value, MediaAllKindModelRest.class));
      }catch (Exception e){
        callback.onFailure(e);
        Log.d(TAG, "Erro ao obter o json cacheado");
      }
    }
  }


  /**
   *
   * Interface to api v2
   */
  public interface ApiService {

    /**
     * Paths have no leading slash, so they resolve under the product segment of the base URL. A
     * leading slash would resolve from the host root and drop the product segment.
     */
    @GET("movies/{id}.json")
    Call<Media> getMovie(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Path("id") int id);

    @GET("movies.json")
    Call<MediaModelRest> getMovies(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("page") int page,
                                   @Query("ordering") String ordering, @Query("categories") String categorias, @Query("id_globo_videos") String id_globo_videos, @Query("published") int published);

    /**
     * Same endpoint as getMovies with only the id filter, decoded into a different model class.
     */
    @GET("movies.json")
    Call<MoviesModelRest> getMovieByIdGloboVideos(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("id_globo_videos") String id_globo_videos);

    /**
     * cards.json takes only a page and a channel filter, both required ints.
     */
    @GET("cards.json")
    Call<CardModelRest> getCards(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("page") int page,
                                 @Query("channel_id") int channel_id);

    @GET("channels.json")
    Call<ChannelModelRest> getChannels(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken);

    /**
     * Like programs below, this path has no ".json" suffix, unlike most paths in this interface.
     */
    @GET("programs/{id}")
    Call<Program> getProgram(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Path("id") int id);

    /**
     * Sends id_globo_videos as an int query on programs.json, while the other id_globo_videos
     * queries on movies and shows send text.
     */
    @GET("programs.json")
    Call<ProgramModelRest> getProgramByIdGloboVideos(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken,
                                                     @Query("id_globo_videos") int id_globo_videos);

    /**
     * The slug query is bound from a parameter named category; the server receives it under the
     * name "slug".
     */
    @GET("programs")
    Call<ProgramModelRest> getPrograms(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("page") int page,
                                       @Query("slug") String category);

    @GET("episodes/{id}.json")
    Call<Media> getEpisode(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Path("id") int id);

    /**
     * Shares episodes.json with getEpisodes but filters only by id_globo_videos.
     */
    @GET("episodes.json")
    Call<MediaModelRest> getEpisodeByIdGloboVideos(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("id_globo_videos") int id_globo_videos);

    /**
     * season_id and program_id are boxed Integers, so a null value removes that filter. page and
     * published are ints and are always present.
     */
    @GET("episodes.json")
    Call<MediaModelRest> getEpisodes(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("page") int page,
                                     @Query("season_id") Integer season_id,
                                     @Query("program_id") Integer program_id,
                                     @Query("published") int published);

    @GET("shows/{id}.json")
    Call<Media> getShow(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Path("id") int id);

    /**
     * channel is declared as an int, so every request carries a channel value.
     */
    @GET("shows.json")
    Call<MediaModelRest> getShows(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("page") int page,
                                  @Query("channel") int channel,
                                  @Query("published") int published);

    @GET("shows.json")
    Call<MediaModelRest> getShowByIdGloboVideos(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("id_globo_videos") String id_globo_videos);

    /**
     * page_size is an int and is always sent, while each null String filter is omitted.
     */
    @GET("categories.json")
    Call<CategoriesModelRest> getCategories(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("slug") String slug, @Query("kind") String kind, @Query("page_size") int pageSize, @Query("ordering") String ordering);

    @GET("subcategories.json")
    Call<SubCategoriesModelRest> getSubCategories(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("category_id") int category_id, @Query("ordering") String ordering);

    /**
     * Decodes into the generic ModelRest<Featured>. Retrofit reads the full generic return type
     * from this declaration, so Gson can build the Featured items.
     */
    @GET("featured.json")
    Call<ModelRest<Featured>> getFeaturedMedia(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("published") int published);

    @GET("lists.json")
    Call<SpecialModelRest> getLists(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("page") int page);

    /**
     * The slug fills the path segment, and Retrofit URL-encodes it; the page number goes in the
     * query string.
     */
    @GET("lists/{slug}")
    Call<SpecialItemModelRest> getList(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Path("slug") String slug, @Query("page") int page);

    /**
     * The language endpoint expects its selector in a query parameter named "token".
     */
    @GET("language.json")
    Call<LanguageModelRest> getLanguage(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token);

    @GET("related_medias")
    Call<RelatedMoviesModelRest> getRelatedMedias(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("id") int id, @Query("limit") int limit);

    @GET("tracks.json")
    Call<TracksModelRest> getTracks(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("channel_id") String channel_id, @Query("kind") String kind);

    @GET("tracks/{id}.json")
    Call<TrackMediaModelRest> getTrack(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Path("id") int id, @Query("page") int page);

    /**
     * user_info takes the same "token" query parameter as language.json and returns
     * UserInfoModelRest.
     */
    @GET("user_info")
    Call<UserInfoModelRest> getUserInfo(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token);

    /**
     * Returns the full WatchModelRest for one page of the watch_favorite list of the user
     * identified by the token query.
     */
    @GET("watch_favorite.json")
    Call<WatchModelRest> getWatchFavorite(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Query("page") int page);

    /**
     * The Simple variant adds per_page and content_format to the same endpoint and decodes into
     * UserExperienceSimpleModelRest instead of WatchModelRest.
     */
    @GET("watch_favorite.json")
    Call<UserExperienceSimpleModelRest> getWatchFavoriteSimple(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken,
                                                               @Query("token") String token, @Query("page") int page, @Query("per_page") int per_page, @Query("content_format") String content_format);

    @FormUrlEncoded
    @POST("watch_favorite.json")
    Call<RespDefaultModelRest> postWatchFavorite(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Field("id") int id);

    @DELETE("watch_favorite.json")
    Call<RespDefaultModelRest> deleteWatchFavorite(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Query("id") int id);

    /**
     * Besides its query parameters, this method adds an ETag request header from the etag
     * argument. Retrofit leaves out a header whose value is null.
     */
    @GET("watch_history.json")
    Call<WatchModelRest> getWatchHistory(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Header("ETag") String etag, @Query("page") int page);

    /**
     * Same endpoint as getWatchHistory, without the ETag header and with per_page and
     * content_format added.
     */
    @GET("watch_history.json")
    Call<UserExperienceSimpleModelRest> getWatchHistorySimple(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken,
                                                              @Query("token") String token, @Query("page") int page, @Query("per_page") int per_page, @Query("content_format") String content_format);

    /**
     * The watched_seconds form field is sent in the same body as the id.
     */
    @FormUrlEncoded
    @POST("watch_history.json")
    Call<RespDefaultModelRest> postWatchHistory(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Field("id") int id, @Field("watched_seconds") int watched_seconds);

    /**
     * As with the favorites removal, the id travels in the query string.
     */
    @DELETE("watch_history.json")
    Call<RespDefaultModelRest> deleteWatchHistory(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Query("id") int id);

    /**
     * Follows the same page-and-token pattern as the favorites and history lists.
     */
    @GET("watch_later.json")
    Call<WatchModelRest> getWatchLater(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Query("page") int page);

    /**
     * The Simple variant again adds per_page and content_format and decodes into
     * UserExperienceSimpleModelRest.
     */
    @GET("watch_later.json")
    Call<UserExperienceSimpleModelRest> getWatchLaterSimple(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken,
                                                            @Query("token") String token, @Query("page") int page, @Query("per_page") int per_page, @Query("content_format") String content_format);

    /**
     * Form-encodes the id into the body, as the other list additions do.
     */
    @FormUrlEncoded
    @POST("watch_later.json")
    Call<RespDefaultModelRest> postWatchLater(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Field("id") int id);

    /**
     * Query-string id, matching the other two list removals.
     */
    @DELETE("watch_later.json")
    Call<RespDefaultModelRest> deleteWatchLater(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Query("id") int id);

    /**
     * getMedia and getMedias share the medias path and differ only in the type of the id filter
     * and the page parameter.
     */
    @GET("medias")
    Call<MediaAllKindModelRest> getMedia(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("id_globo_videos") int id_globo_videos);

    /**
     * The ids arrive already joined into one String by the caller, so the server receives a single
     * id_globo_videos value.
     */
    @GET("medias")
    Call<MediaAllKindModelRest> getMedias(@Header("version") String apiVersion, @Query("page") int page, @Header("Authorization") String userAccessToken, @Query("id_globo_videos") String id_globo_videos);

    /**
     * No parameters beyond the two headers, which is why getTransmissions can cache under a fixed
     * key.
     */
    @GET("transmissions.json")
    Call<TransmissionModelRest> getTransmissions(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken);

    /**
     * devices_registration has no ".json" suffix. Its GET variant decodes a bare JSON array into a
     * list.
     */
    @GET("devices_registration")
    Call<List<DeviceRegistration>> getDevicesRegistration(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token);

    /**
     * The Java parameter names differ from the field names, but only the annotation values "udid"
     * and "title" reach the server.
     */
    @FormUrlEncoded
    @POST("devices_registration")
    Call<RespDefaultModelRest> postDevicesRegistration(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String query, @Field("udid") String uudi, @Field("title") String title);

    @FormUrlEncoded
    @PUT("devices_registration")
    Call<RespDefaultModelRest> putDevicesRegistration(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Field("udid") String udid, @Field("title") String title);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "devices_registration", hasBody = true)
    Call<RespDefaultModelRest> deleteDevicesRegistration(@Header("version") String apiVersion, @Header("Authorization") String userAccessToken, @Query("token") String token, @Field("udid") String udid);

  }

  /**
   * Result callback shared by every public method. It may run on the caller's thread, during a
   * cache hit, or on Retrofit's callback executor, after a network response.
   */
  public interface ApiCallback<T> {
    /**
     * Receives the decoded body on success, null on an HTTP error status, or the object decoded
     * from the cache on a hit.
     */
    void onResponse(T response);

    /**
     * Receives Retrofit's transport and decoding errors, or the exception raised on a cache hit
     * while decoding the stored JSON or while running onResponse.
     */
    void onFailure(Throwable error);
  }

}
