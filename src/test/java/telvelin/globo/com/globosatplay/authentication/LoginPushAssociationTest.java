package telvelin.globo.com.globosatplay.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.urbanairship.UAirship;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.refactor.Utils.UserUtils;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

/**
 * Push user association: a login from the home's menu header, once it succeeds, tells the
 * association server (its urban-airship path) this device's push channel and the profile's id.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPushAssociationTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The login stored the account's user info (its parental control) in UserUtils, whose
     * preferences outlive the test: the tests after this one start with none, as on a new phone.
     */
    @After
    public void forgetTheUserInfo() {
        UserUtils.sharedInstance(RuntimeEnvironment.getApplication()).setUserInfo(null);
    }

    @Test
    public void menuLoginAssociatesThePushChannelWithTheProfile() throws Exception {
        final SimulcastActivity home = ScreensServer.openHome(true);
        home.findViewById(R.id.menu_header).performClick();
        ScreensServer.signInOnPage(server, "caio@example.com");

        ScreensServer.run(() -> "caio".equals(((TextView) home.findViewById(R.id.menu_header_text)).getText().toString()));
        ScreensServer.run(() -> !server.associations().isEmpty());
        final AtomicReference<AccountEntity> account = new AtomicReference<>();
        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override public void onGetAccountSuccess(AccountEntity a) { account.set(a); }
            @Override public void onGetAccountFailure() { }
        });
        ScreensServer.await(() -> account.get() != null);

        Map.Entry<String, String> association = server.associations().entrySet().iterator().next();
        assertTrue(association.getKey(), association.getKey().startsWith("prod/"));
        assertTrue(association.getKey(), association.getKey().endsWith("/" + UAirship.shared().getPushManager().getChannelId()));
        assertEquals(account.get().user.profile.peid, association.getValue());
    }
}
