/*
 * Clears the application's line-up, starts the first fetch and waits for it. It then moves the
 * main looper's clock to just before and just after the end time DateUtils derives from that list,
 * showing that the refetch is driven by that timer.
 */
package telvelin.globo.com.globosatplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.alsavel.android.simulcast.Simulcast;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.refactor.Utils.DateUtils;

/**
 * The app-wide live line-up, as the startup dispatch starts it: fetched from the server with
 * the flavour's channel put first, then fetched again by itself when the first programme on the
 * air ends.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLineUpPollingTest {

    @Test
    public void lineUpIsFetchedAndRefreshedWhenAProgrammeEnds() throws Exception {
        ReplacementServer server = ScreensServer.start();
        try {
            final CustomApplication app = CustomApplication.getInstance();
            // Cleared so that the await below waits for this fetch rather than for a list already
            // held.
            app.simulcasts = null;
            app.getSimulcastFirstTime();

            ScreensServer.await(() -> app.simulcasts != null);
            List<Simulcast> first = app.simulcasts;
            assertEquals(3, first.size());
            assertEquals(Flavors.currentFlavor().id.intValue(), first.get(0).channel.id);

            long untilNext = DateUtils.getOlderTimeInMillis(first);
            assertTrue(untilNext > 0);
            // Example: untilNext 90,000 ms advances the clock 89,000 ms, short of the end, so the
            // same list must remain; max keeps the span from going negative.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, untilNext - 1000)));
            assertTrue(app.simulcasts == first);

            // Two more seconds pass the end time; the refetched answer arrives asynchronously,
            // hence the await.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            ScreensServer.await(() -> app.simulcasts != first);
            assertEquals(Flavors.currentFlavor().id.intValue(), app.simulcasts.get(0).channel.id);
        } finally {
            server.stop();
        }
    }
}
