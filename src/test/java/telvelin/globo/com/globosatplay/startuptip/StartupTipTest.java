/*
 * Tests when the startup tip is due and what its buttons do. shouldShow runs the interactor with a
 * callback that drops "show" or "no" into a one-slot queue, then pumps the main looper until an
 * answer arrives. freshTutorial clears the TutorialUtils singleton by reflection so the next
 * instance is built on this test's context. The tests set the tutorial flag and the tip-seen flag
 * before asking or opening the tip.
 */
package telvelin.globo.com.globosatplay.startuptip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings.BandwidthControllSettingsActivity;
import telvelin.globo.com.globosatplay.data.startuptip.StartupTipManager;
import telvelin.globo.com.globosatplay.data.tutorial.TutorialUtils;
import telvelin.globo.com.globosatplay.domain.startuptip.ShouldShowStartupTipCallback;

@RunWith(RobolectricTestRunner.class)
public class StartupTipTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Asks, as the home screen does, whether the tip is due. */
    private String shouldShow() throws InterruptedException {
        // With a capacity of one, a second answer from the same call would make add throw
        // IllegalStateException.
        final BlockingQueue<String> answer = new ArrayBlockingQueue<>(1);
        ShouldShowStartupTipInteractorBuilder.create(context).execute(new ShouldShowStartupTipCallback() {
            @Override public void shouldShow() { answer.add("show"); }
            @Override public void shouldNotShow() { answer.add("no"); }
        });
        String result = null;
        // Runs up to 250 rounds of idling the looper plus a 20 ms poll, about five seconds in all.
        // If nothing arrives, the method returns null and the caller's assertEquals reports the
        // mismatch.
        for (int i = 0; i < 250 && result == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            result = answer.poll(20, TimeUnit.MILLISECONDS);
        }
        return result;
    }

    @Test
    public void closingTheTipMarksItSeen() throws Exception {
        StartupTipActivity activity = Robolectric.setupActivity(StartupTipActivity.class);

        activity.findViewById(R.id.close).performClick();

        assertTrue(activity.isFinishing());
        ScreensServer.await(() -> new StartupTipManager(context).hasSeenStartupTip());
    }

    /** After the tutorial the home opens the tip; adjust now opens the video-quality settings. */
    @Test
    public void adjustNowFromTheHomeOpensVideoQualitySettings() throws Exception {
        // This test starts its own server for the home it opens. The finally block stops the
        // server even when an assertion fails.
        ReplacementServer server = ScreensServer.start();
        try {
            // The tutorial is marked as done before the home opens.
            // tipIsDueOnlyAfterTheTutorialAndOnce shows this as the condition for the tip to be
            // due.
            freshTutorial().setIsNotFirstTime();
            ScreensServer.openHome(false);
            // The tip is built from the intent the home started, so it receives whatever extras
            // the home put there.
            StartupTipActivity activity = Robolectric.buildActivity(StartupTipActivity.class,
                    ScreensServer.started(StartupTipActivity.class)).setup().get();

            activity.findViewById(R.id.adjust_now).performClick();

            assertEquals(BandwidthControllSettingsActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            ScreensServer.await(() -> new StartupTipManager(context).hasSeenStartupTip());
        } finally {
            server.stop();
        }
    }

    /** TutorialUtils keeps the preferences of the first context it saw: bind it to this test's. */
    private TutorialUtils freshTutorial() throws Exception {
        java.lang.reflect.Field instance = TutorialUtils.class.getDeclaredField("sharedInstance");
        instance.setAccessible(true);
        // The field is static, so the target object is null. Setting it to null makes the next
        // sharedInstance(context) call build a new instance.
        instance.set(null, null);
        return TutorialUtils.sharedInstance(context);
    }

    @Test
    public void tipIsDueOnlyAfterTheTutorialAndOnce() throws Exception {
        TutorialUtils tutorial = freshTutorial();
        // The order matters because each step changes state for the next. First the tip is not due
        // on the first run. Then it is due once the tutorial is done. Finally it is not due again
        // once marked seen.
        assertEquals("no", shouldShow());

        tutorial.setIsNotFirstTime();
        assertEquals("show", shouldShow());

        new StartupTipManager(context).setSeentStartupTip();
        assertEquals("no", shouldShow());
    }
}
