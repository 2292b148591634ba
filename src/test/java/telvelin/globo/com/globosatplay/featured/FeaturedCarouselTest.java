/*
 * Opens the general home against a class-wide replacement server. It waits for the featured area
 * to be visible, reads the titles in the first three slots, then clicks the second slot. The click
 * must start `ProgramActivity` with the programme id of that item.
 */
package telvelin.globo.com.globosatplay.featured;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.refactor.Activity.ProgramActivity;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

/**
 * The featured carousel of the general home (opened with no channel): the server's featured
 * items in their slots, and a programme item that opens its programme page.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedCarouselTest {

    /**
     * Shared by the class's test, started once before it and stopped after it.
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

    /**
     * Reads the text of the slot's `featured_title` view. Slots are looked up by the ids
     * `featured0` to `featured2`.
     */
    private static String title(View slot) {
        return ((TextView) slot.findViewById(R.id.featured_title)).getText().toString();
    }

    @Test
    public void generalHomeShowsTheFeaturedItemsAndOpensOne() throws Exception {
        final SimulcastActivity home = ScreensServer.openHome(false);

        // Reading slots before `featured_content` exists and is visible would find no titles, so
        // the test waits for both conditions.
        ScreensServer.run(() -> home.findViewById(R.id.featured_content) != null
                && home.findViewById(R.id.featured_content).getVisibility() == View.VISIBLE);
        assertEquals("Noite de Estreia", title(home.findViewById(R.id.featured0)));
        assertEquals("Giro da Rodada", title(home.findViewById(R.id.featured1)));
        assertEquals("SporTV ao vivo", title(home.findViewById(R.id.featured2)));

        // The click goes to the slot's inner clickable view, not to the slot itself. "Giro da
        // Rodada" must lead to `PROGRAM_ID` 101; a missing extra reads as 0 and fails.
        home.findViewById(R.id.featured1).findViewById(R.id.featured_item_clickable_view).performClick();
        assertEquals(101, ScreensServer.started(ProgramActivity.class).getIntExtra("PROGRAM_ID", 0));
    }
}
