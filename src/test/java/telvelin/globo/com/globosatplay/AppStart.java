package telvelin.globo.com.globosatplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;
import telvelin.globo.com.globosatplay.startuptip.StartupTipActivity;
import telvelin.globo.com.globosatplay.tutorial.TutorialActivity;

/**
 * The start (README "Start"): Robolectric is the phone. With the replacement server on the port
 * the settings name, the app (its Application, made by Robolectric from the manifest) is launched
 * at the manifest's launcher activity; each activity it starts is opened in turn, the main looper
 * runs while the network answers come in, each screen is printed with the texts it shows, and the
 * last one is saved as a picture, target/app-start.png. The user's only part is a press on the
 * first-run screens (the tutorial's button, the startup tip's close). Like a phone, this one has
 * Google Play services (PlayServicesPresent).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppStart.PlayServicesPresent.class)
public class AppStart {

    /** The phone's part: Google Play services installed and up to date (Robolectric has none). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Real time a screen is given to start the next one before it counts as reached. */
    private static final long SETTLE_MILLIS = 3000;

    /** The user's part: the button pressed on each first-run screen that waits for one. */
    private static final Map<Class<?>, Integer> FIRST_RUN_BUTTONS = new HashMap<>();

    static {
        FIRST_RUN_BUTTONS.put(TutorialActivity.class, R.id.tutorial_button);
        FIRST_RUN_BUTTONS.put(StartupTipActivity.class, R.id.close);
    }

    @Test
    public void startsAtTheLauncherAndReachesTheHome() throws Exception {
        ReplacementServer server = ScreensServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
            String printed = "";
            while (true) {
                ActivityController<? extends Activity> top = screens.peek();
                if (next != null) {
                    // a new screen covers the one below, which stops (and goes if it finished)
                    if (top != null) top.pause();
                    screens.push(Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                    if (top != null) {
                        top.stop();
                        if (top.get().isFinishing()) {
                            screens.remove(top);
                            top.destroy();
                        }
                    }
                } else if (top.get().isFinishing() && screens.size() > 1) {
                    // the screen closed itself: the one below comes back
                    screens.pop().pause();
                    screens.peek().restart().resume();
                    top.stop().destroy();
                } else if (FIRST_RUN_BUTTONS.containsKey(top.get().getClass())) {
                    top.get().findViewById(FIRST_RUN_BUTTONS.get(top.get().getClass())).performClick();
                } else {
                    break;
                }
                next = runUntilNextActivity(app);
                String shown = texts(screens.peek().get());
                if (!shown.equals(printed)) System.out.print(shown);
                printed = shown;
            }
            Activity last = screens.peek().get();
            assertEquals(SimulcastActivity.class, last.getClass());
            savePicture(last, new File(System.getProperty("build.dir", "target"), "app-start.png"));
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper (and its clock) while the background threads get their answers, until
     * an activity is started or the screen has settled.
     */
    private static Intent runUntilNextActivity(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The screen's name and the texts it shows (visible TextViews, buttons included), a line each. */
    private static String texts(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    private static void savePicture(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }
}
