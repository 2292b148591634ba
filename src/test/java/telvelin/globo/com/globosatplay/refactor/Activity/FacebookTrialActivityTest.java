package telvelin.globo.com.globosatplay.refactor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;

/**
 * The trial welcome as Navigation opens it. The app holds no trial campaign (nothing grants
 * one), so the screen lists none, and its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTrialActivityTest {

    @Test
    public void welcomeListsNoCampaignWithoutATrialAndItsButtonCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.welcomeTrial(from);
        FacebookTrialActivity welcome = Robolectric.buildActivity(FacebookTrialActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        RecyclerView trials = welcome.findViewById(R.id.trial_list);
        assertEquals(0, trials.getAdapter().getItemCount());

        welcome.findViewById(R.id.trial_start).performClick();
        assertTrue(welcome.isFinishing());
    }
}
