/*
 * Runs the tutorial end to end. After the app's start and a reset of the TutorialUtils singleton,
 * it waits for the channel list to hold three items. It presses the button twice to reach the
 * third page and waits for the operators list to become visible. Then it presses once more and
 * checks that the first-run flag is cleared and dispatch is started.
 */
package telvelin.globo.com.globosatplay.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import telvelin.globo.com.globosatplay.data.tutorial.TutorialUtils;
import telvelin.globo.com.globosatplay.dispatch.DispatchActivity;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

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
    public void pagesShowChannelsAndOperatorsAndTheLastOneEndsTheTutorial() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreensServer.appStart(context);
        // The singleton is cleared before the activity is built, so the instance the tutorial uses
        // is created on this test's application context.
        java.lang.reflect.Field instance = TutorialUtils.class.getDeclaredField("sharedInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        final TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);
        final ViewPager pager = activity.findViewById(R.id.tutorial_pager);

        final RecyclerView channels = pager.findViewById(R.id.channels_list);
        ScreensServer.await(() -> channels.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.tutorial_button).performClick();
        activity.findViewById(R.id.tutorial_button).performClick();
        // Two presses from page 0 land on index 2, so each press is expected to advance exactly
        // one page.
        assertEquals(2, pager.getCurrentItem());
        final RecyclerView operators = pager.findViewById(R.id.authorizers);
        // The operators count is checked only after the list is visible, so it is not read before
        // the list has been filled.
        ScreensServer.await(() -> operators.getVisibility() == View.VISIBLE);
        assertEquals(2, operators.getAdapter().getItemCount());

        // On the last page the same button ends the tutorial instead of paging.
        activity.findViewById(R.id.tutorial_button).performClick();

        assertFalse(TutorialUtils.sharedInstance(context).isFirstTime());
        assertEquals(DispatchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
