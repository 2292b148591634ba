package telvelin.globo.com.globosatplay.authentication;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.refactor.Activity.ProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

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
    public void signInStoresTheAccount() throws Exception {
        AccountEntity account = ScreensServer.signIn(server, "ana@example.com");
        assertEquals("ana@example.com", account.user.profile.email);

        final AtomicReference<AccountEntity> stored = new AtomicReference<>();
        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override public void onGetAccountSuccess(AccountEntity a) { stored.set(a); }
            @Override public void onGetAccountFailure() { }
        });
        ScreensServer.await(() -> stored.get() != null);
        assertEquals(account.accessToken, stored.get().accessToken);
    }

    @Test
    public void profileShowsTheSignedInUser() throws Exception {
        ScreensServer.signIn(server, "bia@example.com");

        final ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        final TextView name = profile.findViewById(R.id.profile_name);
        ScreensServer.await(() -> "bia".equals(name.getText().toString()));
    }
}
