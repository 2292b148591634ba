/*
 * Drives the home's review card from start to finish. A signed-in account and a stored open count
 * of 4 make the card show its question. A first tap on yes switches to the store prompt, and a
 * second tap hides the card. The test then drains the activities the home started, keeping the
 * latest VIEW intent, until such an intent exists and the repository's count reads -1. Last, it
 * checks the store link and the saved app version.
 */
package telvelin.globo.com.globosatplay.appreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.data.appreview.AppReviewRepository;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

/** The review card of the home, for a signed-in user who has opened the app often enough. */
@RunWith(RobolectricTestRunner.class)
public class AppReviewFragmentTest {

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
    public void likingTheAppLeadsToTheStoreAndDefersTheCardToTheNextVersion() throws Exception {
        ScreensServer.signIn(server, "dora@example.com");
        AppReviewRepository repository = new AppReviewRepository(RuntimeEnvironment.getApplication());
        // The count is seeded before the home opens, so the card's checks read 4 when they run.
        repository.saveCount(4);

        SimulcastActivity home = ScreensServer.openHome(true);
        final View card = home.getSupportFragmentManager().findFragmentById(R.id.appreview_fragment).getView();
        final TextView text = card.findViewById(R.id.text);
        // the card fades its question in once the checks say it is to be shown
        ScreensServer.await(() -> !shadowOf(text).getAnimations().isEmpty());
        assertEquals(home.getString(R.string.appreview_initial_text), text.getText().toString());

        // The first yes swaps the question for the store prompt and hides the opt-out button; the
        // second yes acts on that prompt.
        card.findViewById(R.id.yes).performClick();
        assertEquals("Que tal avaliar a gente na Play Store?", text.getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.dont_show_anymore).getVisibility());
        card.findViewById(R.id.yes).performClick();

        assertEquals(View.GONE, card.getVisibility());
        final AtomicReference<Intent> store = new AtomicReference<>();
        ScreensServer.await(() -> {
            // getNextStartedActivity removes each intent it returns, so matching VIEW intents are
            // kept in the holder across polls instead of being checked once and lost.
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(next.getAction())) store.set(next);
            // The wait also needs the count at -1, so the assertions below run only after the
            // second yes has been fully recorded.
            return store.get() != null && repository.getCount() == -1;
        });
        assertEquals("market://details?id=br.com.alsavel.android.sportvplay", store.get().getDataString());
        assertEquals("4.9.2", repository.getSavedAppVersion());
    }
}
