/*
 * Runs the startup dispatch screen under Robolectric against a replacement server that each test
 * starts on its own edited copy of the server's data. `startServer` must run before the dispatch
 * activity is built. It raises the first `app_versions` rule's latest version to 134 and adds a
 * level entry chosen by the test. It then writes the copy to a temporary file, starts the server
 * on it and calls `ScreensServer.appStart`. The `@After` method stops whichever server the test
 * started. Level 0 is expected to end in a dialog, and level 3 in the death screen.
 */
package telvelin.globo.com.globosatplay.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import br.com.alsavel.avcapiclient.presentation.AVCDeathActivity;
import server.ReplacementServer;
import telvelin.globo.com.globosatplay.AppStart;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;
import telvelin.globo.com.globosatplay.tutorial.TutorialActivity;

/**
 * The version check as the startup dispatch runs it, for this build (133), against a version
 * server whose rules have moved on: a suggested update is a dialog whose close lets the start go
 * on; a retired version stops at the death screen with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.PlayServicesPresent.class)
public class DispatchVersionCheckTest {

    /**
     * Assigned anew by `startServer` in each test and stopped by `stopServer` after each one.
     */
    private ReplacementServer server;

    /** The server with its data, where the latest version is 134 and 133 falls under the given level. */
    private void startServer(int level) throws Exception {
        // The whole shared data file is read as UTF-8 and parsed into a tree, so the edits below
        // change only this in-memory copy and never the file itself.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(
                new File(ReplacementServer.DATA_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the first entry of `app_versions` is edited.
        JsonObject rule = data.getAsJsonArray("app_versions").get(0).getAsJsonObject();
        rule.addProperty("latest", 134);
        // Adds a level entry for versions below 134, so build 133 falls under it. With latest set
        // to 134, this build is one version behind in both tests.
        JsonObject below = new JsonObject();
        below.addProperty("below", 134);
        below.addProperty("level", level);
        rule.getAsJsonArray("levels").add(below);
        // The edited data goes to a temporary file that is deleted when the JVM exits, and the
        // server is started on that file at the usual port.
        File file = File.createTempFile("catalog", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = ReplacementServer.start(ReplacementServer.PORT, file);
        // Called only after the server is serving the edited data.
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void suggestedUpdateClosedLetsTheStartGoOn() throws Exception {
        // Level 0: the test expects a dialog, and no activity started while the dialog is open.
        startServer(0);
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class).setup().get();

        // The dialog may not exist yet when `setup()` returns, so the test waits on
        // `ScreensServer.run` until one does.
        ScreensServer.run(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dispatch has not moved on to any screen while the dialog shows.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // A click on the dialog's `lnFechar` view closes it. `ScreensServer.started` is then given
        // both `TutorialActivity` and `SimulcastActivity` as the screens the start may go on to.
        dialog.findViewById(br.com.alsavel.avcapiclient.R.id.lnFechar).performClick();
        ScreensServer.started(TutorialActivity.class, SimulcastActivity.class);
        assertTrue(dispatch.isFinishing());
    }

    @Test
    public void retiredVersionStopsAtTheDeathScreen() throws Exception {
        // Level 3 for version 133 is expected to end at the death screen instead of a dialog.
        startServer(3);
        Robolectric.buildActivity(DispatchActivity.class).setup();

        // The death screen is built from the very intent the dispatch started, so its message and
        // button text come from what the dispatch passed on.
        Intent death = ScreensServer.started(AVCDeathActivity.class);
        AVCDeathActivity screen = Robolectric.buildActivity(AVCDeathActivity.class, death).setup().get();
        assertEquals("Uma nova versão está disponível.",
                ((TextView) screen.findViewById(br.com.alsavel.avcapiclient.R.id.avcMessage1)).getText().toString());
        assertTrue(((TextView) screen.findViewById(br.com.alsavel.avcapiclient.R.id.avcButton)).getText().toString()
                .contains("SporTV Play"));
    }
}
