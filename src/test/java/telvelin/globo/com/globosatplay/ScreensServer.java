package telvelin.globo.com.globosatplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import br.com.alsavel.android.auth.presentation.Auth;
import com.activeandroid.ActiveAndroid;
import br.com.alsavel.vodga.GAHelper;

import java.io.File;
import java.util.concurrent.Callable;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;

/**
 * For the screen tests: the replacement server on the port the app's settings name (the screens
 * take their hosts from those settings), and a wait that runs the main looper, where the
 * interactors post their results.
 */
public final class ScreensServer {

    private ScreensServer() {
    }

    public static ReplacementServer start() throws Exception {
        return ReplacementServer.start(ReplacementServer.PORT, new File(ReplacementServer.DATA_FILE));
    }

    /** What the app's start (CustomApplication) sets up for these screens: local database, sign-in and analytics. */
    public static void appStart(Context context) {
        ActiveAndroid.initialize(context);
        Auth.init(context, context.getString(R.string.auth_product_id), "duid");
        GaRepository.init(context, context.getString(R.string.GA_UA), context.getString(R.string.GA_UA_UNIFIED));
        GAHelper.init(context, GaRepository.getInstance().getSpecificTracker(), GaRepository.getInstance().getUnifiedTracker());
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.call());
    }
}
