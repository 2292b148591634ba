/*
 * Checks which `DeeplinkDestination` each link string maps to, covering app-scheme links and http
 * or https links on the app host. Each assertion runs one `GetDeeplinkDestinationInteractor`
 * through `destinationOf`, which blocks the test thread until that link's answer arrives or 5
 * seconds pass. Because each call waits for its own answer, answers never cross between
 * assertions.
 */
package telvelin.globo.com.globosatplay.domain.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.deeplink.destination.DeeplinkDestination;
import telvelin.globo.com.globosatplay.domain.deeplink.destination.GetDeeplinkDestinationCallback;
import telvelin.globo.com.globosatplay.domain.deeplink.destination.GetDeeplinkDestinationInteractor;

/**
 * Where a deep link leads, asked as the dispatch screen asks: on the app's executor, the
 * answer posted back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkDestinationTest {

    private DeeplinkDestination destinationOf(String link) throws InterruptedException {
        // Holds the one answer for this link; null means none has arrived yet.
        final AtomicReference<DeeplinkDestination> answer = new AtomicReference<>();
        new GetDeeplinkDestinationInteractor(ThreadExecutor.getInstance(), UIThread.getInstance())
                .GetDestination(link, new GetDeeplinkDestinationCallback() {
                    @Override
                    public void onDestinationReady(DeeplinkDestination destination) {
                        answer.set(destination);
                    }
                });
        // Drains the main looper so the posted callback can run, then sleeps 10 ms to give the
        // executor thread time. After 5 seconds it gives up and returns null, which then fails the
        // `assertEquals`.
        long end = System.currentTimeMillis() + 5000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    @Test
    public void appSchemeLinksLeadToTheirScreens() throws InterruptedException {
        // Host only gives `HOME`. One segment gives `CHANNEL`. Two segments give `PROGRAM`, unless
        // the second is "ao-vivo", which gives `LIVE` with or without an id after it. "v/<id>"
        // gives `VIDEO`, and "eventos/<id>" gives `EVENT` even with more segments after it.
        assertEquals(DeeplinkDestination.HOME, destinationOf("SporTVPlayApp://"));
        assertEquals(DeeplinkDestination.CHANNEL, destinationOf("SporTVPlayApp://sportv"));
        assertEquals(DeeplinkDestination.PROGRAM, destinationOf("SporTVPlayApp://sportv/giro-da-rodada"));
        assertEquals(DeeplinkDestination.LIVE, destinationOf("SporTVPlayApp://sportv/ao-vivo"));
        assertEquals(DeeplinkDestination.LIVE, destinationOf("SporTVPlayApp://sportv/ao-vivo/4452"));
        assertEquals(DeeplinkDestination.VIDEO, destinationOf("SporTVPlayApp://sportv/v/5001"));
        assertEquals(DeeplinkDestination.EVENT, destinationOf("SporTVPlayApp://eventos/7"));
        assertEquals(DeeplinkDestination.EVENT, destinationOf("SporTVPlayApp://eventos/7/x/4452"));
    }

    @Test
    public void webLinksOfTheAppHostLeadLikeTheSchemeAndIgnoreTheQuery() throws InterruptedException {
        // http and https both work. The query is dropped, so ".../giro-da-rodada?utm_source=x"
        // still gives `PROGRAM`, and a trailing slash still gives `VIDEO`. An unknown shape such
        // as "sportv/x/y" falls back to `HOME`.
        assertEquals(DeeplinkDestination.HOME, destinationOf("https://app-host.example"));
        assertEquals(DeeplinkDestination.PROGRAM, destinationOf("http://app-host.example/sportv/giro-da-rodada?utm_source=x"));
        assertEquals(DeeplinkDestination.VIDEO, destinationOf("https://app-host.example/sportv/v/5001/"));
        assertEquals(DeeplinkDestination.HOME, destinationOf("https://app-host.example/sportv/x/y"));
    }
}
