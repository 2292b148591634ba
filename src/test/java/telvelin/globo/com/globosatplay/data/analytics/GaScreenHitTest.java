/*
 * Opens the settings screen after the app's start and the push library's take-off, then reads the
 * screen name field held by each of GaRepository's two analytics trackers.
 */
package telvelin.globo.com.globosatplay.data.analytics;

import static org.junit.Assert.assertEquals;

import com.urbanairship.Autopilot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.settings.SettingsActivity;

/** A screen's analytics hit, sent as the app sends it, reaches both Google Analytics trackers. */
@RunWith(RobolectricTestRunner.class)
public class GaScreenHitTest {

    @Test
    public void settingsScreenIsReportedToBothProperties() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        // The push library's automatic take-off runs by hand here, before any screen is created.
        Autopilot.automaticTakeOff(RuntimeEnvironment.getApplication());

        Robolectric.setupActivity(SettingsActivity.class);

        final GaRepository ga = GaRepository.getInstance();
        // "&cd" is the tracker's screen name field. The wait is on the specific tracker only,
        // after which the unified tracker must already hold the same value.
        ScreensServer.await(() -> "/configuracao".equals(ga.getSpecificTracker().get("&cd")));
        assertEquals("/configuracao", ga.getUnifiedTracker().get("&cd"));
    }
}
