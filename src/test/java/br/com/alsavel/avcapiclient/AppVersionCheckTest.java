/*
 * Each test drives the version check through check, which builds an AVCInteractor, runs it for a
 * platform, product and version code, and spins the main looper until a callback arrives. The
 * tests then assert the level the local server gives for that version and press through the screen
 * AVCNavigation opens. Robolectric records started activities and shown dialogs, and the tests
 * read them back through shadowOf and ShadowDialog.
 */
package br.com.alsavel.avcapiclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.alsavel.avcapiclient.domain.AVCCallback;
import br.com.alsavel.avcapiclient.domain.AVCInteractor;
import br.com.alsavel.avcapiclient.domain.level.AVCEntity;
import br.com.alsavel.avcapiclient.domain.level.AVCLevel;
import br.com.alsavel.avcapiclient.domain.redirect.AVCRedirectType;
import br.com.alsavel.avcapiclient.presentation.AVCCriticalActivity;
import br.com.alsavel.avcapiclient.presentation.AVCDeathActivity;
import br.com.alsavel.avcapiclient.presentation.AVCNavigation;
import server.ReplacementServer;

/**
 * The app-version check as the start runs it: AVCInteractor → AVCRepository → AVCApiClient against
 * the server that AVC_URL_BASE names (this machine), for the platform and product of the app's
 * settings, then the screen AVCNavigation opens for each level.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckTest {

    /**
     * Shared by all tests: it is started before the first test and stopped after the last.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Serves the answers from DATA_FILE on PORT, so the levels asserted below for versions
        // 133, 130, 110 and 90 depend on that file's content.
        server = ReplacementServer.start(ReplacementServer.PORT, new File(ReplacementServer.DATA_FILE));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void currentVersionIsUpToDate() throws Exception {
        // Only the level is checked for the current version code.
        AVCEntity entity = check(appPlatform(), appProduct(), 133);

        assertEquals(AVCLevel.UP_TO_DATE, entity.avcLevel);
    }

    @Test
    public void olderVersionIsOfferedTheUpdateInADialog() throws Exception {
        AVCEntity entity = check(appPlatform(), appProduct(), 130);
        assertEquals(AVCLevel.SIMPLE, entity.avcLevel);

        // setup takes the Activity through create, start and resume, so that it can show a dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicBoolean closed = new AtomicBoolean();
        AVCNavigation.goToSimpleOrMedium(activity, new AVCNavigation.simpleOrMediumClickListener() {
            @Override
            public void onClickClose() {
                closed.set(true);
            }

            @Override
            public void onClickUpdate() {
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Close only reports to the listener; the calling activity stays open.
        dialog.findViewById(R.id.lnFechar).performClick();
        assertTrue(closed.get());
        assertFalse(activity.isFinishing());

        // The same dialog's update button then opens the store page for the app's own package and
        // finishes the caller.
        dialog.findViewById(R.id.lnAtualizar).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateWithoutAStoreAppKeepsTheDialog() {
        // checkActivities(true) makes startActivity fail when no activity handles the intent, as
        // on a device without a store app; the update click must then leave the dialog up and the
        // caller open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AVCNavigation.goToSimpleOrMedium(activity, new AVCNavigation.simpleOrMediumClickListener() {
            @Override
            public void onClickClose() {
            }

            @Override
            public void onClickUpdate() {
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.lnAtualizar).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void criticalVersionGetsTheBlockingUpdateScreen() throws Exception {
        AVCEntity entity = check(appPlatform(), appProduct(), 110);
        assertEquals(AVCLevel.CRITICAL, entity.avcLevel);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The second line is free text, checked below only as the content of avcMessage2.
        AVCNavigation.goToCritical(caller, entity.message, "second line");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(AVCCriticalActivity.class.getName(), intent.getComponent().getClassName());
        // The critical screen replaces the caller, which is finished.
        assertTrue(caller.isFinishing());

        AVCCriticalActivity screen = Robolectric.buildActivity(AVCCriticalActivity.class, intent).setup().get();
        assertEquals(entity.message, ((TextView) screen.findViewById(R.id.avcMessage1)).getText().toString());
        assertEquals("second line", ((TextView) screen.findViewById(R.id.avcMessage2)).getText().toString());

        // The button of the critical screen opens the store page of the caller's package.
        screen.findViewById(R.id.avcButton).performClick();
        assertEquals("market://details?id=" + caller.getPackageName(),
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void retiredVersionIsSentToTheRedirectSite() throws Exception {
        AVCEntity entity = check(appPlatform(), appProduct(), 90);
        assertEquals(AVCLevel.DEATH, entity.avcLevel);
        assertEquals(AVCRedirectType.SITE, entity.redirectEntity.type);
        assertNotNull(entity.redirectEntity.path);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty second line is passed here; the redirect's type, path and product name go
        // through as given by the server.
        AVCNavigation.goToDeath(caller, entity.message, "", entity.redirectEntity.type,
                entity.redirectEntity.path, entity.redirectEntity.productName);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(AVCDeathActivity.class.getName(), intent.getComponent().getClassName());

        AVCDeathActivity screen = Robolectric.buildActivity(AVCDeathActivity.class, intent).setup().get();
        TextView button = (TextView) screen.findViewById(R.id.avcButton);
        // Only checks that the button's label contains the product name, not its exact wording.
        assertTrue(button.getText().toString().contains(entity.redirectEntity.productName));
        button.performClick();
        Intent site = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // A SITE redirect opens its path as a plain VIEW intent.
        assertEquals(entity.redirectEntity.path, site.getDataString());
    }

    @Test
    public void appRedirectOpensTheStorePageWhenTheAppIsNotInstalled() {
        Context context = RuntimeEnvironment.getApplication();
        // Builds the death screen's intent by hand, with the extra keys the screen reads, for an
        // APP redirect to a package that is not installed under Robolectric.
        Intent intent = new Intent(context, AVCDeathActivity.class)
                .putExtra("REDIRECT_TYPE_EXTRA", AVCRedirectType.APP)
                .putExtra("REDIRECT_PATH_EXTRA", "com.example.other")
                .putExtra("PRODUCT_NAME_EXTRA", "Other");

        AVCDeathActivity screen = Robolectric.buildActivity(AVCDeathActivity.class, intent).setup().get();
        screen.findViewById(R.id.avcButton).performClick();

        // With the app missing, the button falls back to the store page that uses the redirect
        // path as the package id.
        assertEquals("market://details?id=com.example.other",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownApplicationReachesOnFailure() throws Exception {
        final AtomicReference<String> failure = new AtomicReference<>();
        // Calls the four-argument check directly, so a failure is recorded instead of failing the
        // test.
        AVCEntity entity = check(999, 999, 133, failure);

        // The entity stays null because onSuccess never ran.
        assertNull(entity);
        assertNotNull(failure.get());
    }

    private static int appPlatform() {
        Context context = RuntimeEnvironment.getApplication();
        // The platform and product codes come from the app's string resources, so the check uses
        // the app's own identity; Integer.valueOf throws if a value is not numeric.
        return Integer.valueOf(context.getString(telvelin.globo.com.globosatplay.R.string.AVC_PLATAFORMA));
    }

    private static int appProduct() {
        Context context = RuntimeEnvironment.getApplication();
        return Integer.valueOf(context.getString(telvelin.globo.com.globosatplay.R.string.AVC_PRODUTO));
    }

    /**
     * Wraps the four-argument check for calls that must succeed: any failure message, or no
     * entity, fails the test.
     */
    private static AVCEntity check(int platform, int product, int version) throws Exception {
        AtomicReference<String> failure = new AtomicReference<>();
        AVCEntity entity = check(platform, product, version, failure);
        assertNull(failure.get());
        assertNotNull("no answer", entity);
        return entity;
    }

    /** Runs the check the way DispatchPresenter does and waits for its callback on the main thread. */
    private static AVCEntity check(int platform, int product, int version,
                                   final AtomicReference<String> failure) throws Exception {
        // The anonymous callback can only write to final locals, so the results go into these
        // holders.
        final AtomicReference<AVCEntity> result = new AtomicReference<>();
        final AtomicBoolean answered = new AtomicBoolean();
        new AVCInteractor.Builder().create(RuntimeEnvironment.getApplication())
                .execute(platform, product, version, "4.2.0", new AVCCallback() {
                    @Override
                    public void onSuccess(AVCEntity avcEntity) {
                        // Success must arrive on the main thread, where the screens that use the
                        // result run.
                        assertTrue(Looper.getMainLooper().isCurrentThread());
                        result.set(avcEntity);
                        answered.set(true);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // String.valueOf turns a null message into "null", so a failure with no
                        // message still shows up as non-null.
                        failure.set(String.valueOf(errorMessage));
                        answered.set(true);
                    }
                });
        // Waits at most 5 seconds. Each pass runs the pending main-looper tasks, where the
        // callback has to run, then sleeps 20 ms to give other threads time.
        long end = System.currentTimeMillis() + 5000;
        while (!answered.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A timeout fails here, instead of returning a null entity that would look like a missing
        // answer.
        assertTrue("no callback", answered.get());
        return result.get();
    }
}
