/*
 * Follows one favourite from a movie page to the user-experience server and back through a sync,
 * using a replacement server started once for the class. The test signs an account in and opens
 * movie 200303. Once the page shows its synopsis, it taps favourite. It then waits for three
 * things in turn: the local favourite entry 8003, the same id in the server's watch_favorite list
 * for the account's token, and the success log line. Last, it forces a sync and checks that the
 * entry leaves the local list and then comes back, while watch-later stays without it.
 */
package telvelin.globo.com.globosatplay.refactor.Component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.refactor.Activity.NonEpisodeActivity;

/** The personal lists, edited on a movie page and synced with the user-experience server. */
@RunWith(RobolectricTestRunner.class)
public class UserExperienceManagerTest {

    /**
     * Shared by the test and by read(), which builds its URLs from server.url().
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void favouriteOnTheMoviePageReachesTheServerAndComesBackInTheSync() throws Exception {
        // The account's accessToken is what later selects this user's list on the server.
        final AccountEntity account = ScreensServer.signIn(server, "carla@example.com");
        final UserExperienceManager ux = CustomApplication.getInstance().uxManager;

        // The ID and KIND extras pick which item the page loads; here that is movie 200303.
        NonEpisodeActivity movie = Robolectric.buildActivity(NonEpisodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NonEpisodeActivity.class)
                        .putExtra(NonEpisodeActivity.ID, 200303)
                        .putExtra(NonEpisodeActivity.KIND, "movies")).setup().get();
        final TextView synopsis = movie.findViewById(R.id.sinopse);
        // The tap waits for the synopsis to show the loaded movie's text, so the page has its
        // content before it is favourited.
        ScreensServer.await(() -> "Filme: A Ilha dos Sons.".contentEquals(synopsis.getText()));
        movie.findViewById(R.id.favoritar).performClick();

        // Local state is checked first; the server file is read only once the manager holds entry
        // 8003.
        ScreensServer.await(() -> ux.getUserWatchFavoriteById(8003) != null);
        // The check is a substring match on the raw JSON body, so it holds wherever "id":8003
        // appears in the answer.
        ScreensServer.await(() -> read("/user-experience/v1/globosatplay/watch_favorite.json?token=" + account.accessToken)
                .contains("\"id\":8003"));
        // the server's answer (an object) is taken as the success it is
        ScreensServer.await(() -> ShadowLog.getLogsForTag("UserExperienceManager").stream()
                .anyMatch(log -> "salvo com sucesso".equals(log.msg)));

        // the sync (after a sign-in, then hourly) empties the local lists and refills them from the server
        final AtomicBoolean synced = new AtomicBoolean();
        // The flag is set by any broadcast with action "USER". It is registered before update runs
        // so the sync's broadcast can't be missed.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { synced.set(true); }
        }, new IntentFilter("USER"));
        ux.update(null);
        // The emptying happens inside update itself; the refill only arrives later, after the USER
        // broadcast.
        assertNull(ux.getUserWatchFavoriteById(8003));
        ScreensServer.await(synced::get);
        assertNotNull(ux.getUserWatchFavoriteById(8003));
        // The synced favourite must not show up in the watch-later list.
        assertNull(ux.getUserWatchLaterById(8003));
    }

    /**
     * Fetches the body at a path on the replacement server as one string; try-with-resources
     * closes the stream.
     */
    private static String read(String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            // The \A delimiter makes the whole stream one token. An empty body makes next() throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
