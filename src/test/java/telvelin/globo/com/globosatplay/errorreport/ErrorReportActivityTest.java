package telvelin.globo.com.globosatplay.errorreport;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;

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

    @Test
    public void filledFormIsSentWithItsSubject() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        ErrorReportActivity activity = Robolectric.setupActivity(ErrorReportActivity.class);
        Spinner subject = activity.findViewById(R.id.subject);
        subject.measure(0, 0);
        subject.layout(0, 0, 600, 100);
        subject.setSelection(2, false);
        ((EditText) activity.findViewById(R.id.et_email)).setText("ana@example.com");
        ((EditText) activity.findViewById(R.id.et_message)).setText("O vídeo trava.");

        final int before = server.errorReports().size();
        activity.findViewById(R.id.send).performClick();

        ScreensServer.await(() -> server.errorReports().size() == before + 1);
        Map<String, String> report = server.errorReports().get(before);
        assertEquals("Problema no login", report.get("message_subject"));
        assertEquals("O vídeo trava.", report.get("message"));
        ScreensServer.await(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void formWithoutSubjectIsNotSent() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        ErrorReportActivity activity = Robolectric.setupActivity(ErrorReportActivity.class);
        ((EditText) activity.findViewById(R.id.et_email)).setText("ana@example.com");
        ((EditText) activity.findViewById(R.id.et_message)).setText("O vídeo trava.");

        int before = server.errorReports().size();
        activity.findViewById(R.id.send).performClick();

        ScreensServer.await(() -> "Campo assunto obrigatório.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.errorReports().size());
    }
}
