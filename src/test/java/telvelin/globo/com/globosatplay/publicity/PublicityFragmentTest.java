/*
 * Checks, under Robolectric and against a replacement server shared by the class, where the home
 * screen places its publicity banner and what that banner does with its ad. The server starts once
 * before the test and stops once after it. The test opens the home and finds the banner fragment
 * among the activity's fragments. It then checks the banner's parent, reads the ad view's unit id,
 * and waits for the empty slot to be hidden.
 */
package telvelin.globo.com.globosatplay.publicity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

/**
 * The banner the home puts among the SporTV channel's rails asks for the channel's ad unit;
 * no ad is served here, so the failed load collapses its slot.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicityFragmentTest {

    /**
     * One server for the whole class: startServer sets it before any test runs, and stopServer
     * stops it after the last one.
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

    @Test
    public void homeRailBannerAsksForTheChannelsAdUnitAndCollapsesWithoutAd() throws Exception {
        final SimulcastActivity home = ScreensServer.openHome(true);
        // The lambda below can only capture effectively final locals, so the fragment it finds is
        // handed out through this holder.
        final AtomicReference<PublicityFragment> banner = new AtomicReference<>();
        ScreensServer.run(() -> {
            // A fragment counts only once its view exists, because the lines after the loop read
            // getView() and would fail on null.
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof PublicityFragment && f.getView() != null) banner.set((PublicityFragment) f);
            return banner.get() != null;
        });
        View slot = banner.get().getView();
        // The slot must be a direct child of the tracks container, not nested deeper inside it.
        assertEquals(home.findViewById(R.id.tracks_container), slot.getParent());

        ViewGroup container = slot.findViewById(R.id.publisher_ad_view);
        // The ad view is expected as the container's first child; anything else there fails the
        // cast.
        PublisherAdView ad = (PublisherAdView) container.getChildAt(0);
        assertEquals("/DFP_NETWORK_CODE/alsavel.sportv-play/home", ad.getAdUnitId());
        // Collapsing means both things checked here: the slot turns GONE, and the ad view holds no
        // rendered children.
        ScreensServer.await(() -> slot.getVisibility() == View.GONE);
        assertEquals(0, ad.getChildCount());
    }
}
