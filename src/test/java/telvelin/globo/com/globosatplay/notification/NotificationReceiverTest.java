/*
 * Simulates Airship opening a push by broadcasting `ACTION_NOTIFICATION_OPENED` to the app's own
 * package, then reads the activity the receiver started. The static
 * `CustomApplication.notificationItem` is cleared before each broadcast and must be set
 * afterwards. That shows the app's receiver handled this broadcast and not an earlier one.
 */
package telvelin.globo.com.globosatplay.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.dispatch.DispatchActivity;
import telvelin.globo.com.globosatplay.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a push as Airship announces it to the receiver that the manifest registers. */
    private Intent open(String actionsJson) {
        // The push carries the alert "Gol!" and, when given, the actions JSON that may hold a deep
        // link.
        Bundle push = new Bundle();
        push.putString(PushMessage.EXTRA_ALERT, "Gol!");
        if (actionsJson != null) {
            push.putString(PushMessage.EXTRA_ACTIONS, actionsJson);
        }
        CustomApplication.notificationItem = null;
        // `setPackage` limits delivery to this app's receivers. The push bundle and notification
        // id 7 are the extras the receiver reads.
        app.sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(PushManager.EXTRA_PUSH_MESSAGE_BUNDLE, push)
                .putExtra(PushManager.EXTRA_NOTIFICATION_ID, 7));
        // Robolectric queues broadcast delivery on the main looper, so it is idled to deliver the
        // broadcast before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the app's receiver took the open", CustomApplication.notificationItem);
        // Takes the next started intent off the recorded list; it is null if the receiver started
        // nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedPushWithDeepLinkGoesToDispatchWithTheLink() {
        Intent started = open("{\"deep_link_action\":\"SporTVPlayApp://sportv\"}");

        // The intent is resolved through the package manager instead of read from its component.
        // That way it matches whether the intent names `DispatchActivity` or reaches it through an
        // intent filter with the link as its data.
        assertEquals(DispatchActivity.class.getName(), started.resolveActivity(app.getPackageManager()).getClassName());
        assertEquals("SporTVPlayApp://sportv", started.getDataString());
    }

    @Test
    public void openedPushWithoutDeepLinkOpensTheLauncher() {
        Intent started = open(null);

        // With no actions, the started intent must name `SplashActivity` directly as its
        // component.
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
