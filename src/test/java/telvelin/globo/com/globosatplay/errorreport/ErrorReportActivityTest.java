/*
 * Exercises the error report screen against one replacement server shared by every test in the
 * class, started before the first test and stopped after the last. `server.errorReports()`
 * therefore accumulates across tests, so each test takes a baseline count before sending and
 * compares against it rather than against zero. `fillForm` sets the subject, e-mail and message
 * the way a user would. The tests cover a send from the home menu, an answer arriving after the
 * screen is destroyed, and a form without a subject.
 */
package telvelin.globo.com.globosatplay.errorreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportActivityTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new e-mail's account (made by the sign-in) sends its report from the menu, with its operator. */
    @Test
    public void filledFormIsSentFromTheMenuWithItsSubjectAndOperator() throws Exception {
        ScreensServer.signIn(server, "novo@example.org");
        SimulcastActivity home = ScreensServer.openHome(true);
        // The report screen is opened from the home's menu entry. It is then built from the intent
        // the home started, since Robolectric only records started activities and does not create
        // them.
        home.findViewById(R.id.menu_helpus).performClick();
        ErrorReportActivity activity = Robolectric.buildActivity(ErrorReportActivity.class,
                ScreensServer.started(ErrorReportActivity.class)).setup().get();
        fillForm(activity);

        // The baseline is taken just before the click, so the new report is the one at index
        // `before`, whatever earlier tests left on the server.
        final int before = server.errorReports().size();
        activity.findViewById(R.id.send).performClick();

        // Waits for exactly one new report. The dialog is checked only after the server has
        // received it.
        ScreensServer.await(() -> server.errorReports().size() == before + 1);
        Map<String, String> report = server.errorReports().get(before);
        assertEquals("Problema no login", report.get("message_subject"));
        assertEquals("O vídeo trava.", report.get("message"));
        assertEquals("Operadora Sol", report.get("authorizer"));
        ScreensServer.await(() -> ShadowDialog.getLatestDialog() != null);
    }

    /**
     * A report answered after the screen was turned (its first instance destroyed, not finished)
     * shows no dialog on the destroyed one.
     */
    @Test
    public void reportAnsweredAfterARotationShowsNoDialogOnTheClosedScreen() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        // Built directly rather than from the menu, after `appStart` and without any sign-in.
        ActivityController<ErrorReportActivity> controller = Robolectric.buildActivity(ErrorReportActivity.class).setup();
        ErrorReportActivity activity = controller.get();
        fillForm(activity);
        final View progress = activity.findViewById(R.id.progressBar);

        activity.findViewById(R.id.send).performClick();
        // The activity goes through pause, stop and destroy without being finished while the send
        // is in flight, which is the state a rotation leaves it in.
        controller.pause().stop().destroy();

        // The progress bar turning `GONE` marks that the answer was handled, and at that point no
        // dialog may exist.
        ScreensServer.await(() -> progress.getVisibility() == View.GONE);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The form filled as a user does: subject "Problema no login", e-mail and message. */
    private static void fillForm(ErrorReportActivity activity) {
        Spinner subject = activity.findViewById(R.id.subject);
        // Measured and laid out at 600 by 100 before the selection is set, so the spinner has a
        // size. Position 2 is the subject the menu test expects as "Problema no login", and
        // `false` sets it without animation.
        subject.measure(0, 0);
        subject.layout(0, 0, 600, 100);
        subject.setSelection(2, false);
        ((EditText) activity.findViewById(R.id.et_email)).setText("ana@example.com");
        ((EditText) activity.findViewById(R.id.et_message)).setText("O vídeo trava.");
    }

    @Test
    public void formWithoutSubjectIsNotSent() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        ErrorReportActivity activity = Robolectric.setupActivity(ErrorReportActivity.class);
        ((EditText) activity.findViewById(R.id.et_email)).setText("ana@example.com");
        ((EditText) activity.findViewById(R.id.et_message)).setText("O vídeo trava.");

        // Baseline count taken before the click. With no subject chosen, the screen shows the
        // required-subject toast and the server's report count stays the same.
        int before = server.errorReports().size();
        activity.findViewById(R.id.send).performClick();

        ScreensServer.await(() -> "Campo assunto obrigatório.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.errorReports().size());
    }
}
