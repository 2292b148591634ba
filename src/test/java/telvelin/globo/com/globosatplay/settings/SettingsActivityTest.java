/*
 * Drives the settings screen under Robolectric against a ReplacementServer that is started once
 * for the whole class and stopped after the last test. The test stores a playback quality and
 * opens the screen. It checks the quality label, then presses each link button. For each one it
 * builds the web-view screen that the button's intent names and reads, over a real URL connection,
 * the page at the address that view loaded.
 */
package telvelin.globo.com.globosatplay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.urbanairship.Autopilot;

import java.net.URL;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.data.bandwidthcontrol.PlaybackQualityRepository;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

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
    public void showsTheSavedQualityAndOpensTheTermsAndPrivacyPages() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        // the push SDK takes off at the app's start (manifest autopilot)
        Autopilot.automaticTakeOff(RuntimeEnvironment.getApplication());
        // The quality is stored before the activity is built, so the screen can read it as it
        // starts. The label check below expects _720P to show as "Alta".
        new PlaybackQualityRepository(RuntimeEnvironment.getApplication()).setPlaybackQuality(PlaybackQualityEntity._720P);

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        final TextView quality = settings.findViewById(R.id.bandwidth_value);
        // The label is not asserted straight after setup. The check is passed as a condition to
        // ScreensServer.await instead, so it also holds if the text is filled in later.
        ScreensServer.await(() -> "Alta".equals(quality.getText().toString()));

        assertTrue(page(settings, R.id.use_terms).contains("<h3>Termos de uso</h3><p>Ao usar o aplicativo"));
        assertTrue(page(settings, R.id.privacy_policy).contains("<h3>Política de privacidade</h3><p>Guardamos"));
    }

    /** What the server answers at the address the web view opened by the button loads. */
    private static String page(SettingsActivity settings, int button) throws Exception {
        // In Robolectric a click that starts an activity only records the intent. The intent is
        // therefore taken from the shadow, and the web-view screen is built by hand from it.
        settings.findViewById(button).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // The "\A" delimiter matches only the start of input, so next() returns the whole body as
        // one token. An empty body throws NoSuchElementException. The try closes the stream in
        // every case.
        try (Scanner in = new Scanner(new URL(shadowOf(webView).getLastLoadedUrl()).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
