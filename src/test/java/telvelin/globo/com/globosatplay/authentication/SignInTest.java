package telvelin.globo.com.globosatplay.authentication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import br.com.alsavel.android.auth.domain.authentication.URL;
import br.com.alsavel.android.auth.presentation.webview.WebViewActivity;
import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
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

    /** Signs in as the app does: the login WebView, then the sign-in page's redirect with a code. */
    private AccountEntity signIn(String email) throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        final AtomicReference<AccountEntity> signedIn = new AtomicReference<>();
        LoginInteractorBuilder.create().execute(false, new LoginCallback() {
            @Override public void onLoginSuccess(AccountEntity account) { signedIn.set(account); }
            @Override public void onLoginFailure() { }
        });
        final AtomicReference<Intent> login = new AtomicReference<>();
        ScreensServer.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) login.set(next);
            return login.get() != null;
        });
        assertEquals(WebViewActivity.class.getName(), login.get().getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, login.get()).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        String code = server.signIn(email, "duid");
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL.REDIRECT + "/?code=" + code, null);

        ScreensServer.await(() -> signedIn.get() != null);
        return signedIn.get();
    }

    @Test
    public void signInStoresTheAccount() throws Exception {
        AccountEntity account = signIn("ana@example.com");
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
        signIn("bia@example.com");

        final ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        final TextView name = profile.findViewById(R.id.profile_name);
        ScreensServer.await(() -> "bia".equals(name.getText().toString()));
    }
}
