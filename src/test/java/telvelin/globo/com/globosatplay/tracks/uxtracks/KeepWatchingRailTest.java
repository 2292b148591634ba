/*
 * Signs a user in against the shared server and records two watch-history entries in the
 * application's UX manager. It then opens the home and waits until the keep-watching recycler has
 * its first item bound. Finally it checks the rail's header, its item count and the title shown.
 */
package telvelin.globo.com.globosatplay.tracks.uxtracks;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

/**
 * The "continue watching" rail of a signed-in user's home: of the videos the player has
 * recorded as watched, the one stopped midway is shown (its media from the server), the one
 * watched to the end is not.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepWatchingRailTest {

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
    public void homeShowsTheVideoStoppedMidway() throws Exception {
        ScreensServer.signIn(server, "dora@example.com");
        // Of the two entries, only this one, with 40f as its last argument against 95f for the
        // next, is expected on the rail.
        CustomApplication.getInstance().uxManager.putUserWatchHistoryById(8001, "O Último Gol", 600, 40f);
        CustomApplication.getInstance().uxManager.putUserWatchHistoryById(9002, "Campeões em Quadra", 3000, 95f);

        final SimulcastActivity home = ScreensServer.openHome(true);
        // The recycler is looked up again on each check because it may not exist yet. The null
        // test comes first, so the cast is never applied to a missing view.
        ScreensServer.run(() -> home.findViewById(R.id.keep_watching_recyclerview) != null && ((RecyclerView)
                home.findViewById(R.id.keep_watching_recyclerview)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView rail = home.findViewById(R.id.keep_watching_recyclerview);
        // The header is searched inside keep_watching_container because other rails on the home
        // use the same header_title_view id.
        assertEquals("CONTINUAR ASSISTINDO", ((TextView) home.findViewById(R.id.keep_watching_container)
                .findViewById(R.id.header_title_view)).getText().toString());
        assertEquals(1, rail.getAdapter().getItemCount());
        assertEquals("O Último Gol", ((TextView) rail.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.thumb_title_view)).getText().toString());
    }
}
