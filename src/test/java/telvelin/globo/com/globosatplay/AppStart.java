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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;
import telvelin.globo.com.globosatplay.tutorial.TutorialActivity;

/**
 * The start (README "Start"): Robolectric is the phone. With the replacement server on the port
 * the settings name, the app (its Application, made by Robolectric from the manifest) is launched
 * at the manifest's launcher activity; each activity it starts is opened in turn, the main looper
 * runs while the network answers come in, each screen is printed with the texts it shows, and the
 * last one is saved as a picture, target/app-start.png. The user's only part is the first-run
 * tutorial's button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Real time a screen is given to start the next one before it counts as reached. */
    private static final long SETTLE_MILLIS = 3000;

    @Test
    public void startsAtTheLauncherAndReachesTheHome() throws Exception {
        ReplacementServer server = ReplacementServer.start(ReplacementServer.PORT, new File(ReplacementServer.DATA_FILE));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> screen = null;
            while (next != null) {
                if (screen != null) screen.pause();
                ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                if (screen != null) {
                    screen.stop();
                    if (screen.get().isFinishing()) screen.destroy();
                }
                screen = opened;
                next = runUntilNextActivity(app);
                if (next == null && screen.get() instanceof TutorialActivity) {
                    // the user pages through the first-run tutorial with its one button
                    print(screen.get());
                    while (next == null) {
                        screen.get().findViewById(R.id.tutorial_button).performClick();
                        next = runUntilNextActivity(app);
                    }
                }
                print(screen.get());
            }
            assertEquals(SimulcastActivity.class, screen.get().getClass());
            savePicture(screen.get(), new File(System.getProperty("build.dir", "target"), "app-start.png"));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper (and its clock) while background threads answer, until an activity is started or all settles. */
    private static Intent runUntilNextActivity(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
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
