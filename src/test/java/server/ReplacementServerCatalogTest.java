/*
 * Starts ReplacementServer once for the whole class on a free port, with its data file, and drives
 * the app's clients against it over HTTP and a websocket. Callback clients write their answer or
 * failure into an AtomicReference through into or intoUx, and the test thread waits on it with
 * ReplacementServerTest.await. EventsApi and AVCApiClient return their results directly. The tests
 * cover catalogue lookup, paging and lookup by CMS id, watch history and watch later kept per
 * token and filtered by channel, events by REST and socket subscriptions, and app-version answers.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.ReplacementServerTest.await;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import br.com.alsavel.avcapiclient.R;
import br.com.alsavel.avcapiclient.data.AVCApiClient;
import br.com.alsavel.avcapiclient.data.AVCModel;
import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.Enviroment;
import br.com.alsavel.vodapiclient.EventsApi;
import br.com.alsavel.vodapiclient.Product;
import br.com.alsavel.vodapiclient.UserExperienceApi;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.eventws.EventWS;
import br.com.alsavel.vodapiclient.eventws.EventWSListener;
import br.com.alsavel.vodapiclient.eventws.model.Day;
import br.com.alsavel.vodapiclient.eventws.model.Event;
import br.com.alsavel.vodapiclient.model.ChannelModelRest;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.alsavel.vodapiclient.model.TrackMediaModelRest;
import br.com.alsavel.vodapiclient.model.UserExperienceSimpleModelRest;

import com.activeandroid.ActiveAndroid;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's catalogue, personal-list, events (REST and websocket) and app-version clients against
 * the replacement server running in process.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerCatalogTest {

    /**
     * Shared by every test in the class, so data a test posts stays on the server for the tests
     * that run after it.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port; url() gives the address the clients use.
        server = ReplacementServer.start(0, new File(ReplacementServer.DATA_FILE));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * A null answer is stored as the string "null", so a test can assert on it separately from a
     * reference that no answer has filled yet.
     */
    static <T> ApiClient.ApiCallback<T> into(final AtomicReference<Object> result) {
        return new ApiClient.ApiCallback<T>() {
            @Override
            public void onResponse(T response) {
                result.set(response == null ? "null" : response);
            }

            @Override
            public void onFailure(Throwable t) {
                result.set(t);
            }
        };
    }

    @Test
    public void catalogueLooksUpFiltersAndPages() throws Exception {
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
        // ActiveAndroid is initialized first because ApiClient is backed by the Cache table.
        ApiClient api = new ApiClient(server.url() + "/vod/", "sportv", "token", 0);

        AtomicReference<Object> channels = new AtomicReference<>();
        api.getChannels(ReplacementServerCatalogTest.<ChannelModelRest>into(channels));
        assertEquals(3, ((ChannelModelRest) await(channels::get)).getResults().size());

        AtomicReference<Object> season = new AtomicReference<>();
        // The test expects the season's episodes in order, starting with 7001 and 7002.
        api.getEpisodes(1, 1011, null, 1, ReplacementServerCatalogTest.<MediaModelRest>into(season));
        List<Media> episodes = ((MediaModelRest) await(season::get)).getResults();
        assertEquals(Arrays.asList(7001, 7002), Arrays.asList(episodes.get(0).getId_globo_videos(), episodes.get(1).getId_globo_videos()));

        // Twelve ids with ten results per page: page 1 holds 10 with a next link, and page 2 holds
        // the remaining 2 with none.
        List<String> ids = Arrays.asList("8001", "8002", "8003", "9001", "9002", "7001", "7002", "7003", "7101", "7102", "7201", "7202");
        AtomicReference<Object> first = new AtomicReference<>(), second = new AtomicReference<>();
        api.getMedias(1, ids, ReplacementServerCatalogTest.<MediaAllKindModelRest>into(first));
        MediaAllKindModelRest page1 = (MediaAllKindModelRest) await(first::get);
        assertEquals(12, page1.getCount());
        assertEquals(10, page1.getResults().size());
        assertNotNull(page1.getNext());
        api.getMedias(2, ids, ReplacementServerCatalogTest.<MediaAllKindModelRest>into(second));
        MediaAllKindModelRest page2 = (MediaAllKindModelRest) await(second::get);
        assertEquals(2, page2.getResults().size());
        assertNull(page2.getNext());

        // by the CMS id (id_cms), which the app's screens ask with
        AtomicReference<Object> movie = new AtomicReference<>(), show = new AtomicReference<>(), missing = new AtomicReference<>();
        // getMovie and getShow look up by id_cms. 303 matches no CMS id in the data, so its answer
        // is null, recorded as "null".
        api.getMovie(200303, ReplacementServerCatalogTest.<Media>into(movie));
        assertEquals("A Ilha dos Sons", ((Media) await(movie::get)).getTitle());
        api.getShow(300402, ReplacementServerCatalogTest.<Media>into(show));
        assertEquals("Campeões em Quadra", ((Media) await(show::get)).getTitle());
        api.getMovie(303, ReplacementServerCatalogTest.<Media>into(missing));
        assertEquals("null", await(missing::get));

        AtomicReference<Object> track = new AtomicReference<>();
        api.getTrack(3, 1, ReplacementServerCatalogTest.<TrackMediaModelRest>into(track));
        assertEquals("Rodada de abertura", ((TrackMediaModelRest) await(track::get)).getResults().get(0).getMedia().getTitle());
    }

    @Test
    public void personalListsAreKeptPerUserToken() throws Exception {
        UserExperienceApi api = new UserExperienceApi(server.url() + "/user-experience", Enviroment.PRODUCTION,
                Product.ALSAVEL_PLAY, "Token token");
        AtomicReference<Object> posted = new AtomicReference<>(), later = new AtomicReference<>();
        // Both posts are expected to answer status 201. The history entry is later read back with
        // progress 50.
        api.postWatchHistory("user-a", 7001, 900, intoUx(posted));
        assertEquals(201, await(posted::get));
        api.postWatchLater("user-a", 8002, intoUx(later));
        assertEquals(201, await(later::get));

        UserExperienceSimpleModelRest history = list(api, "history", "user-a", null);
        assertEquals(1, history.data.size());
        assertEquals(7001, history.data.get(0).getId());
        assertEquals(Integer.valueOf(50), history.data.get(0).getProgress());
        // Another token sees an empty history, so the lists are kept per user token.
        assertTrue(list(api, "history", "user-b", null).data.isEmpty());
        // The watch-later entry for 8002 is listed under channel 1991 but not under 1996.
        assertTrue(list(api, "later", "user-a", 1996).data.isEmpty());
        assertEquals(1, list(api, "later", "user-a", 1991).data.size());

        AtomicReference<Object> deleted = new AtomicReference<>();
        // Only a non-null answer is required of the delete; the emptied history afterwards is the
        // real check.
        api.deleteWatchHistory("user-a", 7001, intoUx(deleted));
        assertNotNull(await(deleted::get));
        assertTrue(list(api, "history", "user-a", null).data.isEmpty());
    }

    /**
     * Any value of which other than "history" reads watch later. It asks for page 1 of size 100,
     * enough to return everything these tests post.
     */
    private static UserExperienceSimpleModelRest list(UserExperienceApi api, String which, String token, Integer channel) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        if (which.equals("history")) api.getWatchHistory(token, 1, 100, channel, intoUx(result));
        else api.getWatchLater(token, 1, 100, channel, intoUx(result));
        return (UserExperienceSimpleModelRest) await(result::get);
    }

    /**
     * Unlike into, this stores the response as-is, including a null.
     */
    private static <T> UserExperienceApi.ApiCallback<T> intoUx(final AtomicReference<Object> result) {
        return new UserExperienceApi.ApiCallback<T>() {
            @Override
            public void onResponse(T response) {
                result.set(response);
            }

            @Override
            public void onFailure(Throwable t) {
                result.set(t);
            }
        };
    }

    @Test
    public void eventsComeByRestAndWebsocket() throws Exception {
        // EventsApi calls block and return their results, so no await is needed.
        EventsApi rest = new EventsApi(server.url() + "/events/api", "token");
        assertEquals("Acompanhe a tabela completa.", rest.getExternal(7).getMessage());
        assertEquals(2, rest.getScheduleGrid(71).size());
        assertEquals(1, rest.getSchedules(712).size());

        // The websocket address is the server URL with the http: scheme replaced by ws: and the
        // /cable path added.
        EventWS socket = new EventWS(server.url().replace("http:", "ws:") + "/cable");
        final AtomicReference<List<Event>> events = new AtomicReference<>();
        final AtomicReference<Day> day = new AtomicReference<>();
        final AtomicReference<List<br.com.alsavel.vodapiclient.eventws.model.Media>> medias = new AtomicReference<>();
        socket.start();
        socket.subscribeEvents((EventWSListener<List<Event>>) (id, data) -> events.set(data));
        socket.subscribeNextDay(7, (EventWSListener<Day>) (id, data) -> day.set(data));
        socket.subscribeMedia(71, (EventWSListener<List<br.com.alsavel.vodapiclient.eventws.model.Media>>) (id, data) -> medias.set(data));
        // The socket is stopped in finally, so a failed assertion does not leave it open.
        try {
            assertEquals("Copa Verão", await(events::get).get(0).name);
            assertEquals(Integer.valueOf(71), await(day::get).id);
            assertEquals(2, await(medias::get).size());
        } finally {
            socket.stop();
        }
    }

    @Test
    public void appVersionAnswerFollowsTheVersionAsked() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Overrides only AVC_URL_BASE, so AVCApiClient built from this context reaches the test
        // server, while every other string comes from the real resources.
        final Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.AVC_URL_BASE ? server.url() + "/" : super.getString(id);
            }
        };
        // Wraps the application so that getResources hands out the overridden resources above.
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        AVCApiClient client = new AVCApiClient(context);
        // With the same other arguments, 133 is answered as up to date, 110 as not updated at
        // level 2, 99 at level 3, and a second argument of 9 gets no answer at all.
        assertTrue(client.getAvc(1, 8, 133, "4.2.0").isUpdated);
        AVCModel old = client.getAvc(1, 8, 110, "4.2.0");
        assertEquals(false, old.isUpdated);
        assertEquals(2, old.levelNumber);
        assertEquals(3, client.getAvc(1, 8, 99, "4.2.0").levelNumber);
        assertNull(client.getAvc(1, 9, 133, "4.2.0"));
    }
}
