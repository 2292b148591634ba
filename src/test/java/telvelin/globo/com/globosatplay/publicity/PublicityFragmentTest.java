package telvelin.globo.com.globosatplay.publicity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telvelin.globo.com.globosatplay.R;

/** No ad is served here: the banner slot stays empty and the failed load collapses it. */
@RunWith(RobolectricTestRunner.class)
public class PublicityFragmentTest {

    @Test
    public void bannerWithoutAdCollapsesItsSlot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PublicityFragment fragment = PublicityFragment.newInstance("/1234/home", "home");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewGroup container = fragment.getView().findViewById(R.id.publisher_ad_view);
        assertEquals(View.VISIBLE, fragment.getView().getVisibility());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, fragment.getView().getVisibility());
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
    }
}
