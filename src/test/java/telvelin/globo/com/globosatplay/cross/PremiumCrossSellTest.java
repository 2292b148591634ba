/*
 * Follows a premium channel from the home menu to its product page and out to the product's site.
 * The package manager is first given a launchable activity in the browser package, so the app
 * finds that browser installed. Next the home is opened, the premium section expanded and its
 * first row tapped. The product page is built from the intent the home started, and its title,
 * description and two-item operator list are checked. Last, its button's VIEW intent must target
 * the browser package and carry the server's product URL.
 */
package telvelin.globo.com.globosatplay.cross;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

/**
 * The premium channel cross-sell, opened from the home menu's premium channels: the
 * product's page from the server, the TV operators that carry it, and its button opening the
 * product's site in Chrome (which this phone has).
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumCrossSellTest {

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
    public void menuPremiumChannelOpensItsProductPageAndSite() throws Exception {
        ComponentName chrome = new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main");
        // Adding the activity makes the component resolvable; the MAIN/LAUNCHER filter added below
        // makes queries for launchable apps find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chrome);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chrome, launcher);

        final SimulcastActivity home = ScreensServer.openHome(true);
        home.findViewById(R.id.menu_accordion_premium_channel).performClick();
        final RecyclerView premium = home.findViewById(R.id.menu_accordion_channel_premium_recyclerview);
        // Rows are bound only after the section opens, so the holder at position 0 is awaited
        // before it is clicked.
        ScreensServer.run(() -> premium.findViewHolderForAdapterPosition(0) != null);
        premium.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Robolectric records the started intent without launching it, so the page is built from
        // that intent by hand.
        final CrossProductActivity page = Robolectric.buildActivity(CrossProductActivity.class,
                ScreensServer.started(CrossProductActivity.class)).setup().get();
        assertEquals("SUA EXPERIÊNCIA CONTINUA NO MULTISHOW PLAY", ((TextView) page.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("Multishow Play no seu aparelho.", ((TextView) page.findViewById(R.id.description_textview)).getText().toString());
        // The operator list fills after the page is set up, so the test waits until the adapter
        // reports two items.
        ScreensServer.run(() -> ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);

        page.findViewById(R.id.button).performClick();
        Intent site;
        // Other activities may be started before the browser one. The loop skips each non-VIEW
        // intent and stops at the first VIEW one, or at null when none are left, in which case the
        // next line fails.
        do site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (site != null && !Intent.ACTION_VIEW.equals(site.getAction()));
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("com.android.chrome", site.getPackage());
        // The expected URL is built on server.url(), the address this run's server listens on.
        assertEquals(server.url() + "/produtos/multishow", site.getDataString());
    }
}
